/*
 * Supplies the IDataSource registered under "index_feed_source". get() resolves the extended API,
 * the index item builder and the index cache manager from their providers, in that order, and
 * passes them with the module to provideIndexFeedDataSource. The proxy step turns a null result
 * into a NullPointerException. Nothing is cached here, so each get() builds a new IndexFeedSource,
 * though the parts it receives are only as shared as their own providers make them.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedCacheManager;
import ru.pelrorex.modules.feed.extended.ui.builders.IndexItemBuilder;

public final class ExtendedFeedModule_ProvideIndexFeedDataSourceFactory implements Factory<IDataSource> {
    private final ExtendedFeedModule module;
    private final Provider<ExtendedFeedApi> apiProvider;
    private final Provider<IndexItemBuilder> itemBuilderProvider;
    private final Provider<IndexFeedCacheManager> cacheManagerProvider;

    public ExtendedFeedModule_ProvideIndexFeedDataSourceFactory(ExtendedFeedModule module, Provider<ExtendedFeedApi> apiProvider, Provider<IndexItemBuilder> itemBuilderProvider, Provider<IndexFeedCacheManager> cacheManagerProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.itemBuilderProvider = itemBuilderProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public IDataSource get() {
        return provideInstance(module, apiProvider, itemBuilderProvider, cacheManagerProvider);
    }

    public static IDataSource provideInstance(ExtendedFeedModule module, Provider<ExtendedFeedApi> apiProvider, Provider<IndexItemBuilder> itemBuilderProvider, Provider<IndexFeedCacheManager> cacheManagerProvider) {
        // All three providers are queried before the module method runs, so a failure in any
        // dependency leaves no partly built source.
        return proxyProvideIndexFeedDataSource(module, apiProvider.get(), itemBuilderProvider.get(), cacheManagerProvider.get());
    }

    public static ExtendedFeedModule_ProvideIndexFeedDataSourceFactory create(ExtendedFeedModule module, Provider<ExtendedFeedApi> apiProvider, Provider<IndexItemBuilder> itemBuilderProvider, Provider<IndexFeedCacheManager> cacheManagerProvider) {
        // create holds the providers without calling them, so the factory can be set up before its
        // dependencies are ready.
        return new ExtendedFeedModule_ProvideIndexFeedDataSourceFactory(module, apiProvider, itemBuilderProvider, cacheManagerProvider);
    }

  public static IDataSource proxyProvideIndexFeedDataSource(ExtendedFeedModule instance,
      ExtendedFeedApi api, IndexItemBuilder itemBuilder, IndexFeedCacheManager cacheManager) {
    return Preconditions.checkNotNull(instance.provideIndexFeedDataSource(api, itemBuilder, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
