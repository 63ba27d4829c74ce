/*
 * Supplies the IDataSource registered under "pesonal_feed_source". get() resolves seven
 * dependencies from providers and passes them with the module to providePersonalFeedDataSource,
 * and the proxy method turns a null return into a NullPointerException with a fixed message.
 * Providers are stored unresolved, so neither the constructor nor create() touches the
 * dependencies. Each get() queries every provider again and builds a new PersonalFeedSource.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import javax.inject.Provider;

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

public final class ExtendedFeedModule_ProvidePersonalFeedDataSourceFactory implements Factory<IDataSource> {
    /**
     * This is the module whose providePersonalFeedDataSource is called; ExtendedFeedModule has no
     * fields, so the call depends on no module state.
     */
    private final ExtendedFeedModule module;
    /**
     * The seven provider fields follow the parameter order of providePersonalFeedDataSource: feed
     * API, status API, extended API, feed item builder, status item builder, friends manager and
     * cache manager.
     */
    private final Provider<FeedApi> feedApiProvider;
    private final Provider<StatusApi> statusApiProvider;
    private final Provider<ExtendedFeedApi> extendedFeedApiProvider;
    private final Provider<FeedItemBuilder> feedItemBuilderProvider;
    private final Provider<StatusItemBuilder> statusItemBuilderProvider;
    private final Provider<StatusFriendsManager> statusFriendsManagerProvider;
    private final Provider<PersonalFeedCacheManager> cacheManagerProvider;

    /**
     * All eight references are stored as given with no null checks, so a null provider only fails
     * later, when get() calls it.
     */
    public ExtendedFeedModule_ProvidePersonalFeedDataSourceFactory(ExtendedFeedModule module, Provider<FeedApi> feedApiProvider, Provider<StatusApi> statusApiProvider, Provider<ExtendedFeedApi> extendedFeedApiProvider, Provider<FeedItemBuilder> feedItemBuilderProvider, Provider<StatusItemBuilder> statusItemBuilderProvider, Provider<StatusFriendsManager> statusFriendsManagerProvider, Provider<PersonalFeedCacheManager> cacheManagerProvider) {
        this.module = module;
        this.feedApiProvider = feedApiProvider;
        this.statusApiProvider = statusApiProvider;
        this.extendedFeedApiProvider = extendedFeedApiProvider;
        this.feedItemBuilderProvider = feedItemBuilderProvider;
        this.statusItemBuilderProvider = statusItemBuilderProvider;
        this.statusFriendsManagerProvider = statusFriendsManagerProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public IDataSource get() {
        return provideInstance(module, feedApiProvider, statusApiProvider, extendedFeedApiProvider, feedItemBuilderProvider, statusItemBuilderProvider, statusFriendsManagerProvider, cacheManagerProvider);
    }

    public static IDataSource provideInstance(ExtendedFeedModule module, Provider<FeedApi> feedApiProvider, Provider<StatusApi> statusApiProvider, Provider<ExtendedFeedApi> extendedFeedApiProvider, Provider<FeedItemBuilder> feedItemBuilderProvider, Provider<StatusItemBuilder> statusItemBuilderProvider, Provider<StatusFriendsManager> statusFriendsManagerProvider, Provider<PersonalFeedCacheManager> cacheManagerProvider) {
        // The providers are called left to right in this argument list, so the feed API is
        // resolved first and the cache manager last. If any get() throws, the later providers are
        // not asked and no source is built.
        return proxyProvidePersonalFeedDataSource(module, feedApiProvider.get(), statusApiProvider.get(), extendedFeedApiProvider.get(), feedItemBuilderProvider.get(), statusItemBuilderProvider.get(), statusFriendsManagerProvider.get(), cacheManagerProvider.get());
    }

    public static ExtendedFeedModule_ProvidePersonalFeedDataSourceFactory create(ExtendedFeedModule module, Provider<FeedApi> feedApiProvider, Provider<StatusApi> statusApiProvider, Provider<ExtendedFeedApi> extendedFeedApiProvider, Provider<FeedItemBuilder> feedItemBuilderProvider, Provider<StatusItemBuilder> statusItemBuilderProvider, Provider<StatusFriendsManager> statusFriendsManagerProvider, Provider<PersonalFeedCacheManager> cacheManagerProvider) {
        return new ExtendedFeedModule_ProvidePersonalFeedDataSourceFactory(module, feedApiProvider, statusApiProvider, extendedFeedApiProvider, feedItemBuilderProvider, statusItemBuilderProvider, statusFriendsManagerProvider, cacheManagerProvider);
    }

  /**
   * This method is static so the binding can be invoked with values that are already resolved,
   * bypassing the providers; it adds only the null check to the module call.
   */
  public static IDataSource proxyProvidePersonalFeedDataSource(ExtendedFeedModule instance,
      FeedApi feedApi, StatusApi statusApi, ExtendedFeedApi extendedFeedApi,
      FeedItemBuilder feedItemBuilder, StatusItemBuilder statusItemBuilder,
      StatusFriendsManager statusFriendsManager, PersonalFeedCacheManager cacheManager) {
    return Preconditions.checkNotNull(instance.providePersonalFeedDataSource(feedApi, statusApi, extendedFeedApi, feedItemBuilder, statusItemBuilder, statusFriendsManager, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
