package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedCacheManager;
import ru.pelrorex.modules.feed.extended.ui.builders.IndexItemBuilder;

/**
 * Static proxy only: the caller supplies the API, item builder and cache manager, and a null data
 * source throws.
 */
public final class ExtendedFeedModule_ProvideIndexFeedDataSourceFactory implements Factory<IDataSource> {
  public static IDataSource proxyProvideIndexFeedDataSource(ExtendedFeedModule instance,
      ExtendedFeedApi api, IndexItemBuilder itemBuilder, IndexFeedCacheManager cacheManager) {
    return Preconditions.checkNotNull(instance.provideIndexFeedDataSource(api, itemBuilder, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
