/*
 * Builds the single-news IDataSource by passing a FeedApi, FeedCacheManager and FeedItemBuilder to
 * FeedModule.provideNewsSingleDataSource. The three values come from providers stored at
 * construction and are resolved on each get(), which goes through provideInstance and then
 * proxyProvideNewsSingleDataSource; nothing is cached.
 */
package ru.pelrorex.modules.feed.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideNewsSingleDataSourceFactory implements Factory<IDataSource> {
    private final FeedModule module;
    private final Provider<FeedApi> apiProvider;
    private final Provider<FeedCacheManager> cacheManagerProvider;
    private final Provider<FeedItemBuilder> builderProvider;

    /**
     * Arguments are kept as passed; a null provider fails with NullPointerException only when
     * provideInstance calls get() on it.
     */
    public FeedModule_ProvideNewsSingleDataSourceFactory(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> builderProvider) {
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
        // Providers are queried API, cache manager, builder, in argument order; an exception from
        // one stops the rest.
        return proxyProvideNewsSingleDataSource(module, apiProvider.get(), cacheManagerProvider.get(), builderProvider.get());
    }

    public static FeedModule_ProvideNewsSingleDataSourceFactory create(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> builderProvider) {
        return new FeedModule_ProvideNewsSingleDataSourceFactory(module, apiProvider, cacheManagerProvider, builderProvider);
    }


    public static IDataSource proxyProvideNewsSingleDataSource(FeedModule instance, FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder builder) {
        // checkNotNull turns a null module result into a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(instance.provideNewsSingleDataSource(api, cacheManager, builder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
