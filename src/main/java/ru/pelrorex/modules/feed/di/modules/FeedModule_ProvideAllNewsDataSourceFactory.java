package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideAllNewsDataSourceFactory
    implements Factory<IDataSource> {

  /**
   * Calls the module method with the given dependencies and rejects a null result straight away.
   */
  public static IDataSource proxyProvideAllNewsDataSource(
      FeedModule instance,
      FeedApi api,
      FeedCacheManager cacheManager,
      FeedItemBuilder itemBuilder) {
    return Preconditions.checkNotNull(
        instance.provideAllNewsDataSource(api, cacheManager, itemBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
