/*
 * Supplies the main-posts IDataSource: get() pulls a FeedApi, FeedCacheManager and FeedItemBuilder
 * from the stored providers and calls FeedModule.provideMainPostsDataSource with them. Because no
 * instance is kept, each get() yields whatever a fresh module call returns.
 */
package ru.pelrorex.modules.feed.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideMainPostsDataSourceFactory implements Factory<IDataSource> {
    private final FeedModule module;
    private final Provider<FeedApi> apiProvider;
    private final Provider<FeedCacheManager> cacheManagerProvider;
    private final Provider<FeedItemBuilder> builderProvider;

    /**
     * Providers are stored unresolved, so building this factory does not create any API, cache or
     * builder object.
     */
    public FeedModule_ProvideMainPostsDataSourceFactory(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> builderProvider) {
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
        // Resolution order is API, then cache manager, then builder, following Java's
        // left-to-right argument evaluation.
        return proxyProvideMainPostsDataSource(module, apiProvider.get(), cacheManagerProvider.get(), builderProvider.get());
    }

    public static FeedModule_ProvideMainPostsDataSourceFactory create(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> builderProvider) {
        // Static twin of the constructor; no argument is null-checked.
        return new FeedModule_ProvideMainPostsDataSourceFactory(module, apiProvider, cacheManagerProvider, builderProvider);
    }


    public static IDataSource proxyProvideMainPostsDataSource(FeedModule instance, FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder builder) {
        // A null from provideMainPostsDataSource ends in NullPointerException with the message
        // below, so callers never receive null.
        return Preconditions.checkNotNull(instance.provideMainPostsDataSource(api, cacheManager, builder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
