/*
 * Builds the all-posts data source through the module method. It keeps providers for the API,
 * cache manager and item builder, resolves them on each get and calls the module with the
 * resulting values. A null result is rejected with an exception. Since nothing is stored, each get
 * creates a new posts source.
 */
package ru.pelrorex.modules.feed.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideAllPostsDataSourceFactory
    implements Factory<IDataSource> {
    private final FeedModule module;
    /**
     * Providers are kept instead of values, so dependencies are fetched on each get, not when the
     * factory is made.
     */
    private final Provider<FeedApi> apiProvider;
    private final Provider<FeedCacheManager> cacheManagerProvider;
    private final Provider<FeedItemBuilder> itemBuilderProvider;

    public FeedModule_ProvideAllPostsDataSourceFactory(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> itemBuilderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.itemBuilderProvider = itemBuilderProvider;
    }

    @Override
    public IDataSource get() {
        // Delegates to the static path with the stored module and providers.
        return provideInstance(module, apiProvider, cacheManagerProvider, itemBuilderProvider);
    }

    public static IDataSource provideInstance(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> itemBuilderProvider) {
        // The providers are resolved in order: API, cache manager, item builder. That order
        // matches the module method's parameters, and the module reorders them for the posts
        // source constructor.
        return proxyProvideAllPostsDataSource(module, apiProvider.get(), cacheManagerProvider.get(), itemBuilderProvider.get());
    }

    public static FeedModule_ProvideAllPostsDataSourceFactory create(FeedModule module, Provider<FeedApi> apiProvider, Provider<FeedCacheManager> cacheManagerProvider, Provider<FeedItemBuilder> itemBuilderProvider) {
        // A static shortcut to the constructor with the same four arguments.
        return new FeedModule_ProvideAllPostsDataSourceFactory(module, apiProvider, cacheManagerProvider, itemBuilderProvider);
    }


  public static IDataSource proxyProvideAllPostsDataSource(
      FeedModule instance,
      FeedApi api,
      FeedCacheManager cacheManager,
      FeedItemBuilder itemBuilder) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideAllPostsDataSource(api, cacheManager, itemBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
