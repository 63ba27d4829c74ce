/*
 * Supplies the comments REST interface to Dagger by letting the shared Retrofit instance build a
 * CommentsApi implementation.
 */
package ru.pelrorex.modules.comments.di.modules;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import ru.pelrorex.modules.comments.api.services.CommentsApi;

@Module
public class CommentsModule {
    @Provides
    public CommentsApi provideCommentsApi(Retrofit retrofit) {
        return retrofit.create(CommentsApi.class);
    }
}
