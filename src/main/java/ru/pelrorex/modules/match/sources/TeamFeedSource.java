/*
 * Supplies a team page: paged feed lists and single documents through the AbstractFeedDataSource
 * hooks, team info through its own cache-or-network logic, and match items placed ahead of the
 * first feed page. The base class receives the item builder and the feed cache manager. This class
 * supplies cache and preference keys built from the main-only flag and the tag id, plus the
 * observables that fetch from FeedApi. appendMatchesToStart turns matches carried in the params
 * into FeedMatchItems marked with favorite state from FavoritesManager and calendar state from
 * CalendarManager.
 */
package ru.pelrorex.modules.match.sources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedWrapper;
import ru.pelrorex.modules.feed.cache.AbstractFeedDataSource;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.match.api.services.TeamApi;
import ru.pelrorex.modules.match.cache.TeamInfoCacheManager;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.cache.TeamFeedParams;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.items.teamfeed.FeedMatchItem;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;

public class TeamFeedSource extends AbstractFeedDataSource<TeamFeedParams> {

    private final TeamInfoCacheManager teamInfoCacheManager;
    private final TeamApi teamApi;
    private final FeedApi api;
    private final FavoritesManager favoritesManager;
    private final CalendarManager calendarManager;

    public TeamFeedSource(FeedApi api, TeamApi teamApi, FeedItemBuilder itemBuilder, FeedCacheManager cacheManager, TeamInfoCacheManager teamInfoCacheManager, FavoritesManager favoritesManager, CalendarManager calendarManager) {
        super(itemBuilder, cacheManager);
        this.teamInfoCacheManager = teamInfoCacheManager;
        this.teamApi = teamApi;
        this.api = api;
        this.favoritesManager = favoritesManager;
        this.calendarManager = calendarManager;
    }

    @Override
    public String getCacheKey(TeamFeedParams params) {
        // Putting the main-only flag in the key gives a team's main-only feed and full feed
        // separate cache entries and timestamps.
        return String.format(Locale.US, "team_feed_cache_%1$d_%2$d", params.getMainOnly(), params.getTagId());
    }

    @Override
    public String getPreferencesKey(TeamFeedParams params) {
        return String.format(Locale.US, "key_team_feed_last_cache_time_%1$d_%2$d", params.getMainOnly(), params.getTagId());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(TeamFeedParams params) {
        // Requests a page of 30 items of all types, starting from the params' last item timestamp.
        // unwrap pulls the list out of the wrapper.
        return api.getTagFeed(params.getTagId(), 30, params.getLastItemTimestamp(), FeedApi.typesAll, params.getMainOnly(), 2).map(FeedWrapper::unwrap);
    }

    @Override
    public Observable<Feed> getLoadItemObservable(TeamFeedParams params) {
        // Each supported doc type fetches its content and stamps the matching DocType id on it.
        // Any other type returns an error observable instead of throwing.
        switch (params.getDocType()) {
            case NEWS: return api.getFeedContent("news", params.getId()).map(feed -> feed.setDocTypeId(DocType.NEWS.id));
            case MATERIAL: return api.getFeedContent("material", params.getId()).map(feed -> feed.setDocTypeId(DocType.MATERIAL.id));
            case BLOG_POST: return api.getBlogPostContent(params.getId()).map(feed -> feed.setDocTypeId(DocType.BLOG_POST.id));
            default: return Observable.error(new IllegalStateException("can not load feed content, wrong doc type specified: " + params.getDocType().name));
        }
    }

    /**
     * Team info uses the same forced-or-expired network-first and otherwise cache-first choice,
     * keyed by the team tag id.
     */
    public Observable<TeamInfo> getTeamInfo(TeamParams params, boolean isForceRefresh) {
        String cacheKey = String.format(Locale.US, "team_info_feed_cache_%d", params.getTeamTagId());
        String preferencesKey = String.format(Locale.US, "key_team_info_last_cache_time_%d", params.getTeamTagId());

        Observable<TeamInfo> httpLoad = teamApi.getInfo(params.getTeamTagId()).map(source -> teamInfoCacheManager.cache(cacheKey, preferencesKey, isForceRefresh, source));
        Observable<TeamInfo> cacheLoad = teamInfoCacheManager.queryTeamInfoCache(cacheKey).filter(source -> source != null);
        if (isForceRefresh || teamInfoCacheManager.expired(preferencesKey)) {
            return httpLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheLoad
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        }
        // checkNullTeamInfo rejects a cached team info whose matches or trainers are null, so the
        // network is tried next. If neither passes, first() signals NoSuchElementException.
        return Observable
                .concat(cacheLoad, httpLoad)
                .first(this::checkNullTeamInfo)
                .compose(RxUtils.applySchedulers());
    }

    private boolean checkNullTeamInfo(TeamInfo teamInfo) {
        return teamInfo != null && teamInfo.getMatches() != null && teamInfo.getTrainers() != null;
    }

    public List<Item> appendMatchesToStart(List<Item> items, TeamFeedParams params) {
        //показывать матчи только первый раз, когда грузится фид с самого начала - offset == 0
        if (CollectionUtils.emptyOrNull(params.getMatches()) || params.getOffset() > 0) return items;
        // matchesSize holds the feed item count, zero for null or empty, and is used only to size
        // the combined list.
        int matchesSize = CollectionUtils.notEmpty(items) ? items.size() : 0;

        TeamInfo.Match[] matches = params.getMatches();
        // Example: 3 matches and 20 feed items give 23 entries, with the matches first in array
        // order and then the feed items.
        List<Item> itemsWithMatches = new ArrayList<>(matchesSize + matches.length + 1);

        //id избранных матчей
        Set<Long> favoritesMatches = getFavoriteMatchesIds(matches[matches.length - 1], params.getCategoryId());

        // Favorite ids are fetched once using the array's last match, and each match is then
        // marked by whether its id is in that set.
        for (TeamInfo.Match match : matches) {
            Long matchId = match.getId();
            FeedMatchItem matchItem = buildMatchItem(match, params.getTagId());

            matchItem.setFavorite(favoritesMatches.contains(matchId));
            itemsWithMatches.add(matchItem);
        }
        // The raw cast holds because the list contains only FeedMatchItems at this point. This
        // loop must finish before the feed items are appended below.
        for (FeedMatchItem matchItem : (List<FeedMatchItem>) (List) itemsWithMatches) {
            matchItem.setInCalendar(calendarManager.verifyEvent(matchItem));
        }
        itemsWithMatches.addAll(items);
        return itemsWithMatches;
    }

    /**
     * Copies the match fields and both commands' fields. Penalty-win booleans become 1 or 0.
     * teamTagId records the tag id of the feed being built.
     */
    private FeedMatchItem buildMatchItem(TeamInfo.Match match, long teamTagId) {
        FeedMatchItem item = new FeedMatchItem();
        item.setMatchStatus(MatchStatus.forValue(match.getStatusId()));
        item.setStatusName(match.getStatusName());
        item.setId(match.getId());
        item.setResult(match.getResult());
        item.setState(match.getState());
        item.setStateId(match.getStateId());
        item.setTime(match.getTime());
        item.setTournamentName(match.getTournamentName());
        item.setTeam1Name(match.getCommand1().getName());
        item.setTeam1Score(match.getCommand1().getScore());
        item.setTeam1PenaltyWin(match.getCommand1().isPenaltyWin() ? 1 : 0);
        item.setTeam1Logo(match.getCommand1().getLogo());
        item.setTeam2Name(match.getCommand2().getName());
        item.setTeam2Score(match.getCommand2().getScore());
        item.setTeam2PenaltyWin(match.getCommand2().isPenaltyWin() ? 1 : 0);
        item.setTeam2Logo(match.getCommand2().getLogo());
        item.setTeam1TagId(match.getCommand1().getTagId());
        item.setTeam2TagId(match.getCommand2().getTagId());
        item.setTeam1PenaltyScore(match.getCommand1().getPenaltyScore());
        item.setTeam2PenaltyScore(match.getCommand2().getPenaltyScore());
        item.setTeamTagId(teamTagId);
        return item;
    }

    /**
     * Избранные загружаются, только если последний матч в списке начинается не раньше 00:00 текущего дня (UTC).
     * @param matchWithTimeClosestToNow - последний матч в списке
     * @param categoryId - категория
     * @return - id избранных матчей
     */
    private Set<Long> getFavoriteMatchesIds(TeamInfo.Match matchWithTimeClosestToNow, long categoryId) {
        Set<Long> favoritesMatchesIds = new HashSet<>();
        Calendar startOfDayInUTC = DateTimeUtils.startOfCurrentDay(TimeZone.getTimeZone("UTC"));
        // Match time is in seconds, so it is multiplied by 1000L before comparing with the
        // millisecond start of day. Example: a match time of 1000 s compares as 1000000 ms. If the
        // check fails, the empty set is returned and no match is marked as a favorite.
        if (matchWithTimeClosestToNow.getTime() * 1000L >= startOfDayInUTC.getTimeInMillis()) favoritesMatchesIds = loadFavoriteMatchIds(startOfDayInUTC, categoryId);
        return favoritesMatchesIds;
    }

    private Set<Long> loadFavoriteMatchIds(Calendar startOfDayInUTC, long categoryId) {
        Set<Long> favoritesMatchesIds = new HashSet<>();
        // Passes the UTC start of day in milliseconds and the category, with a fixed first
        // argument of 1. Each favorite's object id is collected, and duplicates collapse in the
        // set.
        for (Favorite favorite : favoritesManager.getFavorites(1, categoryId, startOfDayInUTC.getTimeInMillis())) {
            favoritesMatchesIds.add(favorite.getObjectId());
        }
        return favoritesMatchesIds;
    }
}
