package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideArticlesSingleDataSourceFactory
    implements Factory<IDataSource> {

  /**
   * Passes the cache manager along even though the single-article source is built without it; a
   * null result fails here.
   */
  public static IDataSource proxyProvideArticlesSingleDataSource(
      FeedModule instance,
      FeedApi api,
      FeedCacheManager cacheManager,
      FeedItemBuilder itemBuilder) {
    return Preconditions.checkNotNull(
        instance.provideArticlesSingleDataSource(api, cacheManager, itemBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
