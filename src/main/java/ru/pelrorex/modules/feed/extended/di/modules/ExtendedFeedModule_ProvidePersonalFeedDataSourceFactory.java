package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;
import ru.pelrorex.modules.feed.extended.cache.personalfeed.PersonalFeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.ui.builder.StatusItemBuilder;

/**
 * Static proxy only. All seven dependencies are resolved by the caller, and a null data source
 * throws with the message below.
 */
public final class ExtendedFeedModule_ProvidePersonalFeedDataSourceFactory implements Factory<IDataSource> {
  public static IDataSource proxyProvidePersonalFeedDataSource(ExtendedFeedModule instance,
      FeedApi feedApi, StatusApi statusApi, ExtendedFeedApi extendedFeedApi,
      FeedItemBuilder feedItemBuilder, StatusItemBuilder statusItemBuilder,
      StatusFriendsManager statusFriendsManager, PersonalFeedCacheManager cacheManager) {
    return Preconditions.checkNotNull(instance.providePersonalFeedDataSource(feedApi, statusApi, extendedFeedApi, feedItemBuilder, statusItemBuilder, statusFriendsManager, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
