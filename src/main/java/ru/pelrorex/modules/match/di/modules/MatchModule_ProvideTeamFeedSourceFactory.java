/*
 * Builds the team feed IDataSource from seven collaborators through
 * MatchModule.provideTeamFeedSource: feed API, team API, feed item builder, feed cache, team info
 * cache, favorites manager and calendar manager. get() resolves each provider in that fixed order
 * and forwards the values to the static proxy. The proxy calls the module and throws a
 * NullPointerException if it returns null. The factory stores only the module and the providers,
 * so each get() repeats the full resolution, and the module decides whether a new source is built.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.match.api.services.TeamApi;
import ru.pelrorex.modules.match.cache.TeamInfoCacheManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTeamFeedSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;

  // The feed API, item builder and cache come from the feed package, while the team API and team
  // info cache come from the match package. All of them must be bound in the same graph for this
  // factory to resolve.
  private final Provider<FeedApi> feedApiProvider;

  private final Provider<TeamApi> teamApiProvider;

  private final Provider<FeedItemBuilder> feedItemBuilderProvider;

  private final Provider<FeedCacheManager> feedCacheManagerProvider;

  private final Provider<TeamInfoCacheManager> teamInfoCacheManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  public MatchModule_ProvideTeamFeedSourceFactory(MatchModule instance,
      Provider<FeedApi> feedApiProvider, Provider<TeamApi> teamApiProvider,
      Provider<FeedItemBuilder> feedItemBuilderProvider,
      Provider<FeedCacheManager> feedCacheManagerProvider,
      Provider<TeamInfoCacheManager> teamInfoCacheManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    this.instance = instance;
    this.feedApiProvider = feedApiProvider;
    this.teamApiProvider = teamApiProvider;
    this.feedItemBuilderProvider = feedItemBuilderProvider;
    this.feedCacheManagerProvider = feedCacheManagerProvider;
    this.teamInfoCacheManagerProvider = teamInfoCacheManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  @Override
  public IDataSource get() {
    // Providers are resolved left to right in parameter order. A provider that throws stops the
    // call before the module method runs.
    return proxyProvideTeamFeedSource(instance, feedApiProvider.get(), teamApiProvider.get(), feedItemBuilderProvider.get(), feedCacheManagerProvider.get(), teamInfoCacheManagerProvider.get(), favoritesManagerProvider.get(), calendarManagerProvider.get());
  }

  public static IDataSource proxyProvideTeamFeedSource(MatchModule instance, FeedApi feedApi,
      TeamApi teamApi, FeedItemBuilder feedItemBuilder, FeedCacheManager feedCacheManager,
      TeamInfoCacheManager teamInfoCacheManager, FavoritesManager favoritesManager,
      CalendarManager calendarManager) {
    // checkNotNull raises a NullPointerException with this message on a null return, so get() does
    // not return null.
    return Preconditions.checkNotNull(instance.provideTeamFeedSource(feedApi, teamApi, feedItemBuilder, feedCacheManager, teamInfoCacheManager, favoritesManager, calendarManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
