/*
 * Binds the match module's dependencies for Dagger. It turns one Retrofit instance into five API
 * interfaces and registers sidebar runner factories and data sources in string-keyed maps. It also
 * supplies the tag feed adapter. The API providers feed the data-source providers, which combine
 * them with cache managers, item builders and resources. No method carries a scope annotation, so
 * Dagger calls a method again for each injection that needs its result, and each call builds a new
 * object.
 */
package ru.pelrorex.modules.match.di.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.adapter.list.TagFeedAdapter;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.match.api.services.ChatApi;
import ru.pelrorex.modules.match.api.services.MatchApi;
import ru.pelrorex.modules.match.api.services.PlayerApi;
import ru.pelrorex.modules.match.api.services.TeamApi;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.PlayerCareerCacheManager;
import ru.pelrorex.modules.match.cache.PlayerInfoCacheManager;
import ru.pelrorex.modules.match.cache.PlayerStatsCacheManager;
import ru.pelrorex.modules.match.cache.TeamInfoCacheManager;
import ru.pelrorex.modules.match.cache.TournamentInfoCacheManager;
import ru.pelrorex.modules.match.cache.TournamentSeasonsCacheManager;
import ru.pelrorex.modules.match.cache.TournamentStatCacheManager;
import ru.pelrorex.modules.match.cache.TournamentTableCacheManager;
import ru.pelrorex.modules.match.cache.tournament.TournamentMatchesCacheManager;
import ru.pelrorex.modules.match.entities.builders.MatchBettingBuilder;
import ru.pelrorex.modules.match.entities.builders.MatchTeamStatisticsBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineStateBuilder;
import ru.pelrorex.modules.match.runners.sidebar.team.FavouriteTeamSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.team.TeamLineUpSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.team.TeamMatchesSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.team.TeamStatsSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.team.TeamTableSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.team.TeamTransfersSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.tournament.TournamentMatchesSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.tournament.TournamentStatSidebarRunnerFactory;
import ru.pelrorex.modules.match.runners.sidebar.tournament.TournamentTableSidebarRunnerFactory;
import ru.pelrorex.modules.match.sources.PlayerDataSource;
import ru.pelrorex.modules.match.sources.PlayerStatsAndCareerDataSource;
import ru.pelrorex.modules.match.sources.TeamFeedSource;
import ru.pelrorex.modules.match.sources.TournamentCalendarSource;
import ru.pelrorex.modules.match.sources.TournamentInfoDataSource;
import ru.pelrorex.modules.match.sources.TournamentSource;
import ru.pelrorex.modules.match.sources.matchonline.ChatDataSource;
import ru.pelrorex.modules.match.sources.matchonline.MatchLineUpHockeyRepository;
import ru.pelrorex.modules.match.sources.matchonline.MatchLineUpSource;
import ru.pelrorex.modules.match.sources.matchonline.MatchOnlineSource;
import ru.pelrorex.modules.match.sources.matchonline.MatchTournamentSource;
import ru.pelrorex.modules.match.sources.matchonline.PlayerShortInfoDataSource;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.ChatEventItemBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.ChatEventMessageBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpHockeyBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpTableBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpUnusedSubsBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.builders.TimestampItemsBuilder;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.builders.TournamentCalendarItemsBuilder;

/**
 * Holds no state; every method only constructs and returns an object, so any instance of this
 * module yields the same bindings.
 */
@dagger.Module
public class MatchModule {
    /**
     * Each API provider asks Retrofit for an implementation of the interface, a dynamic proxy
     * whose methods become HTTP calls using the given Retrofit's base URL and converters. Because
     * these providers are unscoped, each consumer gets its own proxy. For example, the match
     * online, line-up and hockey line-up sources each get a separate MatchApi.
     */
    @Provides
    public TeamApi provideTeamApi(Retrofit retrofit) {
        // Retrofit.create rejects a type that is not an interface with IllegalArgumentException,
        // so the API types must stay interfaces.
        return retrofit.create(TeamApi.class);
    }

    @Provides
    public PlayerApi providePlayerApi(Retrofit retrofit) {
        // PlayerApi goes to three sources below: player info, player stats and player short info.
        return retrofit.create(PlayerApi.class);
    }

    @Provides
    public MatchApi provideMatchApi(Retrofit retrofit) {
        return retrofit.create(MatchApi.class);
    }

    @Provides
    public ChatApi provideChatApi(Retrofit retrofit) {
        return retrofit.create(ChatApi.class);
    }

    /**
     * TournamentApi is the most shared. Four data sources below request it, and each receives a
     * separate proxy.
     */
    @Provides
    public TournamentApi provideTournamentApi(Retrofit retrofit) {
        return retrofit.create(TournamentApi.class);
    }

    /**
     * Every runner factory below goes into the sidebar's map of runner factories, under the name
     * that a sidebar item gives as its "runner".
     */
    @Provides
    @IntoMap
    @StringKey("team_matches")
    public ISidebarRunnerFactory provideMatchCenterRunner(TeamEtalonConfig config) {
        // Only the string key "team_matches" identifies this entry in the map; the method name
        // plays no part in lookup. Dagger rejects at build time two contributions with the same
        // key into one map.
        return new TeamMatchesSidebarRunnerFactory(config);
    }

    /**
     * Five runner factories are built from TeamEtalonConfig alone and three from
     * TournamentEtalonConfig alone. The favourite-team factory below is the only exception.
     */
    @Provides
    @IntoMap
    @StringKey("team_line_up")
    public ISidebarRunnerFactory provideTeamLineUpRunnerFactory(TeamEtalonConfig config) {
        return new TeamLineUpSidebarRunnerFactory(config);
    }

    @Provides
    @IntoMap
    @StringKey("favourite_team")
    public ISidebarRunnerFactory provideTeamActivityRunnerFactory(Context context, TournamentEtalonConfig config, FavoritesManager favorites) {
        // Unlike the other team entries, this one takes TournamentEtalonConfig together with
        // Context and FavoritesManager, so all three must be bindable wherever the map is built.
        return new FavouriteTeamSidebarRunnerFactory(context, config, favorites);
    }

    @Provides
    @IntoMap
    @StringKey("team_stats")
    public ISidebarRunnerFactory provideTeamStatsSidebarRunnerFactory(TeamEtalonConfig config) {
        return new TeamStatsSidebarRunnerFactory(config);
    }

    @Provides
    @IntoMap
    @StringKey("team_transfers")
    public ISidebarRunnerFactory provideTeamTransfersSidebarRunnerFactory(TeamEtalonConfig config) {
        return new TeamTransfersSidebarRunnerFactory(config);
    }

    @Provides
    @IntoMap
    @StringKey("team_table")
    public ISidebarRunnerFactory provideTeamTableSidebarRunnerFactory(TeamEtalonConfig config) {
        // Dagger does not check these keys against the strings used to look entries up, so
        // renaming a key here breaks lookups silently rather than at build time.
        return new TeamTableSidebarRunnerFactory(config);
    }

    @Provides
    @IntoMap
    @StringKey("tournament_matches")
    public ISidebarRunnerFactory provideTournamentMatchesSidebarRunnerFactory(TournamentEtalonConfig config) {
        return new TournamentMatchesSidebarRunnerFactory(config);
    }

    @Provides
    @IntoMap
    @StringKey("tournament_table")
    public ISidebarRunnerFactory provideTournamentTableSidebarRunnerFactory(TournamentEtalonConfig config) {
        return new TournamentTableSidebarRunnerFactory(config);
    }

    @Provides
    @IntoMap
    @StringKey("tournament_stat")
    public ISidebarRunnerFactory provideTournamentStatSidebarRunnerFactory(TournamentEtalonConfig config) {
        return new TournamentStatSidebarRunnerFactory(config);
    }

    /**
     * The data sources below go into DataSourceProvider's map, under the names that the screens
     * look them up by.
     */
    @Provides
    @IntoMap
    @StringKey("team_feed_source2")
    public IDataSource provideTeamFeedSource(FeedApi feedApi, TeamApi teamApi, FeedItemBuilder feedItemBuilder, FeedCacheManager feedCacheManager, TeamInfoCacheManager teamCacheManager, FavoritesManager favoritesManager, CalendarManager calendarManager) {
        // Seven collaborators go into TeamFeedSource: the feed and team APIs, the feed item
        // builder, the feed and team-info caches, and the favourites and calendar managers.
        return new TeamFeedSource(feedApi, teamApi, feedItemBuilder, feedCacheManager, teamCacheManager, favoritesManager, calendarManager);
    }

    @Provides
    @IntoMap
    @StringKey("player_info_source")
    public IDataSource providePlayerDataSource(PlayerInfoCacheManager playerInfoCacheManager, PlayerApi playerApi) {
        return new PlayerDataSource(playerInfoCacheManager, playerApi);
    }

    @Provides
    @IntoMap
    @StringKey("player_stats_source")
    public IDataSource providePlayerStatsDataSource(PlayerStatsCacheManager playerStatsCacheManager, PlayerCareerCacheManager playerCareerCacheManager, PlayerApi playerApi, Resources resources) {
        // One source serves both player statistics and career, so it receives both cache managers
        // plus Resources. This module registers no separate career key.
        return new PlayerStatsAndCareerDataSource(playerStatsCacheManager, playerCareerCacheManager, playerApi, resources);
    }

    @Provides
    @IntoMap
    @StringKey("match_online_source_key")
    public IDataSource provideMatchOnlineSource(MatchApi api, MatchOnlineBuilder matchOnlineBuilder, MatchOnlineStateBuilder matchOnlineStateBuilder, MatchTeamStatisticsBuilder matchTeamStatisticsBuilder, MatchBettingBuilder matchBettingBuilder, ILocaleHolder localeHolder) {
        // This MatchOnlineSource is built with new and stored only as an IDataSource map value. It
        // is a different object from the MatchOnlineSource that provideTournamentDataSource
        // receives.
        return new MatchOnlineSource(api, matchOnlineBuilder, matchOnlineStateBuilder, matchTeamStatisticsBuilder, matchBettingBuilder, localeHolder);
    }

    @Provides
    @IntoMap
    @StringKey("match_chat_source_key")
    public IDataSource provideChatDataSource(ChatApi chatApi, TimestampItemsBuilder timestampItemsBuilder, ChatEventMessageBuilder chatEventMessageBuilder, ChatEventItemBuilder chatEventItemBuilder) {
        // The chat source gets the chat API and three builders for timestamps, event messages and
        // event items.
        return new ChatDataSource(chatApi, timestampItemsBuilder, chatEventMessageBuilder, chatEventItemBuilder);
    }

    @Provides
    @IntoMap
    @StringKey("match_line_up_source_key")
    public IDataSource provideMatchLineUpDataSource(MatchApi matchApi, MatchLineUpTableBuilder tableBuilder, MatchLineUpUnusedSubsBuilder unusedSubsBuilder) {
        return new MatchLineUpSource(matchApi, tableBuilder, unusedSubsBuilder);
    }

    @Provides
    @IntoMap
    @StringKey("match_line_up_hockey_source_key")
    public IDataSource provideMatchLineUpHockeyRepository(MatchApi matchApi, MatchLineUpHockeyBuilder matchLineUpHockeyBuilder) {
        // The hockey line-up has its own key and its own single builder, separate from the table
        // and unused-substitutes builders of the general line-up.
        return new MatchLineUpHockeyRepository(matchApi, matchLineUpHockeyBuilder);
    }

    @Provides
    @IntoMap
    @StringKey("tournament_feed_source2")
    public IDataSource provideTournamentDataSource(TournamentApi tournamentApi, TournamentInfoCacheManager cacheManager, MatchBuilder matchBuilder, MatchOnlineSource matchOnlineSource) {
        // MatchOnlineSource is requested here by its concrete type, which is a different Dagger
        // key from the map entry under "match_online_source_key". Dagger resolves it through a
        // binding for the class itself, and the object received is never the one put into the map.
        return new TournamentInfoDataSource(tournamentApi, cacheManager, matchBuilder, matchOnlineSource);
    }

    @Provides
    @IntoMap
    @StringKey("player_short_info_source_key")
    public IDataSource providePlayerShortInfoDataSource(PlayerApi playerApi, Resources resources) {
        // Player short info needs only PlayerApi and Resources, with no cache manager, unlike the
        // two player sources above.
        return new PlayerShortInfoDataSource(playerApi, resources);
    }

    @Provides
    @IntoMap
    @StringKey("match_tournament_source_key")
    public IDataSource provideMatchTournamentDataSource(TournamentApi tournamentApi, TableItemsBuilder builder) {
        // This source and TournamentSource below both build table items with TableItemsBuilder.
        // This one has no cache, while TournamentSource adds seasons, table and statistics caches.
        return new MatchTournamentSource(tournamentApi, builder);
    }

    @Provides
    @IntoMap
    @StringKey("tournament_source")
    public IDataSource provideTournamentSource(TournamentApi tournamentApi, TournamentSeasonsCacheManager seasonsCacheManager, TournamentTableCacheManager tableCacheManager, TournamentStatCacheManager statCacheManager, TableItemsBuilder tableItemsBuilder) {
        return new TournamentSource(tournamentApi, seasonsCacheManager, tableCacheManager, statCacheManager, tableItemsBuilder);
    }

    @Provides
    @IntoMap
    @StringKey("tournament_calendar_source_key")
    public IDataSource provideTournamentCalendarDataSource(TournamentApi api, TournamentCalendarItemsBuilder tournamentCalendarItemsBuilder, TournamentMatchesCacheManager tournamentMatchesCacheManager) {
        // The calendar source pairs TournamentApi with its own items builder and a tournament
        // matches cache.
        return new TournamentCalendarSource(api, tournamentCalendarItemsBuilder, tournamentMatchesCacheManager);
    }

    /**
     * Bound by its own type rather than into a map, so it is injected directly. Being unscoped,
     * each injection point receives a new adapter built with the UIPreferences it is given.
     */
    @Provides
    public TagFeedAdapter provideTagFeedAdapter(final UIPreferences uiPreferences) {
        return new TagFeedAdapter(uiPreferences);
    }
}
