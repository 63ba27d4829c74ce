/*
 * Builds an IDataSource by passing a FeedApi, FeedCacheManager and FeedItemBuilder, each pulled
 * from its provider, to FeedModule.provideBlogPostsDataSource. Each get() goes through
 * provideInstance and proxyProvideBlogPostsDataSource and keeps nothing, so every call runs the
 * module method again.
 */
package ru.pelrorex.modules.feed.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideBlogPostsDataSourceFactory implements Factory<IDataSource> {
    private final FeedModule module;
    private final Provider<FeedApi> apiProvider;
    private final Provider<FeedCacheManager> cacheManagerProvider;
    private final Provider<FeedItemBuilder> builderProvider;

    /**
     * The module is not null-checked here; a null module surfaces as a NullPointerException on the
     * first get().
     */
    public FeedModule_ProvideBlogPostsDataSourceFactory(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> builderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public IDataSource get() {
        return provideInstance(module, apiProvider, cacheManagerProvider, builderProvider);
    }

    public static IDataSource provideInstance(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> builderProvider) {
        // Arguments evaluate left to right, so providers are queried API first, then cache
        // manager, then builder; an exception from one skips the rest.
        return proxyProvideBlogPostsDataSource(module, apiProvider.get(), cacheManagerProvider.get(), builderProvider.get());
    }

    public static FeedModule_ProvideBlogPostsDataSourceFactory create(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> builderProvider) {
        return new FeedModule_ProvideBlogPostsDataSourceFactory(module, apiProvider, cacheManagerProvider, builderProvider);
    }


    public static IDataSource proxyProvideBlogPostsDataSource(FeedModule instance, FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder builder) {
        // A null result from the module becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance.provideBlogPostsDataSource(api, cacheManager, builder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
