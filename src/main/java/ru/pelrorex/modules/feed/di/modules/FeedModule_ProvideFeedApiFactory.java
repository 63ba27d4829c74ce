/*
 * Creates the FeedApi by taking a Retrofit instance from retrofitProvider and handing it to
 * FeedModule.provideFeedApi each time get() runs.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.feed.api.FeedApi;

public final class FeedModule_ProvideFeedApiFactory implements Factory<FeedApi> {
    private final FeedModule module;
    /**
     * Queried once per get(), so each new FeedApi request resolves Retrofit again.
     */
    private final Provider<Retrofit> retrofitProvider;

    public FeedModule_ProvideFeedApiFactory(FeedModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FeedApi get() {
        // Nothing is cached here; repeated calls produce repeated module calls.
        return provideInstance(module, retrofitProvider);
    }

    public static FeedApi provideInstance(FeedModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideFeedApi(module, retrofitProvider.get());
    }

    public static FeedModule_ProvideFeedApiFactory create(FeedModule module, Provider<Retrofit> retrofitProvider) {
        return new FeedModule_ProvideFeedApiFactory(module, retrofitProvider);
    }

    public static FeedApi proxyProvideFeedApi(FeedModule instance, Retrofit retrofit) {
        // Rejects a null FeedApi from the module with a NullPointerException carrying the message
        // text.
        return Preconditions.checkNotNull(instance.provideFeedApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
