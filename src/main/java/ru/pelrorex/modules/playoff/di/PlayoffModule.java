/*
 * Supplies PlayoffApi by asking the provided Retrofit instance to create an implementation of that
 * interface.
 */
package ru.pelrorex.modules.playoff.di;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import ru.pelrorex.modules.playoff.api.PlayoffApi;

@Module
public class PlayoffModule {

    @Provides
    public PlayoffApi providePlayoffApi(Retrofit retrofit) {
        return retrofit.create(PlayoffApi.class);
    }
}
