/*
 * Loads tournament data for the match screens in three ways: tournament info with a cache in front
 * of the network, plain info lookups by id or tag, and a tournament's match list turned into pager
 * items. getTournamentInfo chooses between network-first with cache fallback and cache-first with
 * network fallback, based on forceRefresh and the cache expiry time. getMatches builds one pager
 * item per match DTO through MatchBuilder, orders the items by time and wraps them in a single
 * TournamentMatchesItem. Results of getTournamentInfo and getMatches are delivered on the Android
 * main thread.
 */
package ru.pelrorex.modules.match.sources;

import java.util.List;
import java.util.Locale;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.TournamentInfoCacheManager;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;
import ru.pelrorex.modules.match.sources.matchonline.MatchOnlineSource;
import ru.pelrorex.modules.match.sources.params.TournamentParams;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentMatchPagerItem;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentMatchesItem;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TournamentInfoDataSource extends DataSource<Item, TournamentParams> {

    private final TournamentInfoCacheManager tournamentCacheManager;
    private final TournamentApi tournamentApi;
    private final MatchBuilder matchBuilder;
    private final MatchOnlineSource matchOnlineSource;

    public TournamentInfoDataSource(
            TournamentApi tournamentApi,
            TournamentInfoCacheManager tournamentCacheManager,
            MatchBuilder matchBuilder,
            MatchOnlineSource matchOnlineSource
    ) {
        this.tournamentCacheManager = tournamentCacheManager;
        this.tournamentApi = tournamentApi;
        this.matchBuilder = matchBuilder;
        this.matchOnlineSource = matchOnlineSource;
    }

    public Observable<TournamentInfo> getTournamentInfo(final TournamentParams params, boolean forceRefresh) {
        String cacheKey = String.format(Locale.US, "tournament_info_feed_cache_%d", params.getTournamentId());
        final String lastCacheTimeKey = String.format(Locale.US, "key_tournament_info_last_cache_time_%d", params.getTournamentId());

        // forceRefresh is passed on to the cache manager together with the fetched info, which is
        // returned after caching.
        Observable<TournamentInfo> networkLoad = tournamentApi.getInfoById(params.getTournamentId())
                .subscribeOn(Schedulers.io())
                .map(tournamentInfo -> tournamentCacheManager.cache(cacheKey, lastCacheTimeKey, forceRefresh, tournamentInfo));

        Observable<TournamentInfo> cacheLoad = tournamentCacheManager.queryTournamentInfoCache(cacheKey)
                .subscribeOn(Schedulers.io())
                .filter(tournamentInfo -> tournamentInfo != null);

        boolean expired = tournamentCacheManager.expired(lastCacheTimeKey);

        if (forceRefresh || expired) {
            // On a network error the cache is tried after RxUtils.transformNullObject; if that
            // yields nothing, switchIfEmpty rethrows the original error.
            return networkLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(
                            throwable ->
                                    cacheLoad.compose(RxUtils.transformNullObject())
                                            .switchIfEmpty(Observable.error(throwable))
                    )
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // The cache is read first and the network is subscribed only if the cache completes
            // without a non-null value; first fails with NoSuchElementException if neither gives
            // one.
            return Observable.concat(cacheLoad, networkLoad)
                    .first(tournamentInfo -> tournamentInfo != null)
                    .compose(RxUtils.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Both lookups bypass the cache and only move the request onto the io scheduler, so the caller
     * chooses the observing thread.
     */
    public Observable<TournamentInfo> getInfoById(long id) {
        return tournamentApi.getInfoById(id).subscribeOn(Schedulers.io());
    }

    public Observable<TournamentInfo> getInfoByTag(long id) {
        return tournamentApi.getInfoByTag(id).subscribeOn(Schedulers.io());
    }

    /**
     * Matches are sorted newest first and then reversed in buildMatchItems, so the final order is
     * oldest first: times 100, 300, 200 become 300, 200, 100 and then 100, 200, 300.
     * onErrorResumeNext turns any error into an empty stream, and filterEmpty drops an item with
     * no matches, so the emitted list holds one item or none and a failure arrives as an empty
     * list.
     */
    public Observable<List<TournamentMatchesItem>> getMatches(final long id, long seasonId, String state) {
        return tournamentApi.getMatches(id, seasonId, state)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(matches -> matches)
                .map(this::buildMatch)
                .sorted((m1, m2) -> (int) (m2.getTime() - m1.getTime()))
                .toList()
                .map(this::buildMatchItems)
                .onErrorResumeNext(Observable.empty())
                .filter(this::filterEmpty)
                .toList()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Casts to TournamentMatchesItem, the type buildMatchItems produces in getMatches, and keeps
     * items with at least one match.
     */
    private Boolean filterEmpty(Item item) {
        return ((TournamentMatchesItem) item).getMatches().size() > 0;
    }

    /**
     * Copies fields from the built Match; each team's penalty-win flag is 1 when that team has a
     * penalty score and 0 otherwise, and the result is stored as its enum constant name.
     */
    private TournamentMatchPagerItem buildMatch(MatchDTO matchDTO) {
        Match match = matchBuilder.build(matchDTO);
        TournamentMatchPagerItem tournamentMatchPagerItem = new TournamentMatchPagerItem();
        tournamentMatchPagerItem.setId(match.getId());
        tournamentMatchPagerItem.setMatchStatus(match.getStatus());
        tournamentMatchPagerItem.setTeam1Logo(match.getHomeTeam().getLogoUrl());
        tournamentMatchPagerItem.setTeam2Logo(match.getGuestTeam().getLogoUrl());
        tournamentMatchPagerItem.setTeam1Name(match.getHomeTeam().getName());
        tournamentMatchPagerItem.setTeam2Name(match.getGuestTeam().getName());
        tournamentMatchPagerItem.setTeam1Score(match.getHomeTeam().getScore());
        tournamentMatchPagerItem.setTeam2Score(match.getGuestTeam().getScore());
        tournamentMatchPagerItem.setTeam1PenaltyScore(match.getHomeTeam().getPenaltyScore());
        tournamentMatchPagerItem.setTeam2PenaltyScore(match.getGuestTeam().getPenaltyScore());
        tournamentMatchPagerItem.setTeam1PenaltyWin(match.getHomeTeam().hasPenaltyScore() ? 1 : 0);
        tournamentMatchPagerItem.setTeam2PenaltyWin(match.getGuestTeam().hasPenaltyScore() ? 1 : 0);
        tournamentMatchPagerItem.setTime(match.getTime());
        tournamentMatchPagerItem.setStateId(match.getStatus().getValue());
        tournamentMatchPagerItem.setTournamentName(match.getTournament().getName());
        tournamentMatchPagerItem.setResult(match.getResult().name());
        return tournamentMatchPagerItem;
    }

    private TournamentMatchesItem buildMatchItems(List<TournamentMatchPagerItem> matchPagerItemList) {
        // Reverses the list in place, turning the descending time order from the sort into
        // ascending order.
        CollectionUtils.reverse(matchPagerItemList);
        TournamentMatchesItem tournamentMatchesItem = new TournamentMatchesItem();
        tournamentMatchesItem.setMatches(matchPagerItemList);
        return tournamentMatchesItem;
    }

}
