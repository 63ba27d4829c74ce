/*
 * Provides the season list, standings table and statistics for a tournament, each read through its
 * own cache manager in front of TournamentApi. Each of the three load methods follows the same
 * pattern: when forceRefresh is set or the cache's last-cache time has expired, it goes to the
 * network and falls back to the cache on error. Otherwise it reads the cache first and asks the
 * network only when the cache gives nothing usable. Network results are written to the cache
 * before being returned, and buildItems turns a loaded table into list items through
 * TableItemsBuilder.
 */
package ru.pelrorex.modules.match.sources;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.api.sources.params.Params;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.TournamentSeasonsCacheManager;
import ru.pelrorex.modules.match.cache.TournamentStatCacheManager;
import ru.pelrorex.modules.match.cache.TournamentTableCacheManager;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.sources.params.TournamentParams;
import ru.pelrorex.modules.match.sources.params.TournamentTableParams;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TournamentSource extends DataSource<Item, Params> {

    private TournamentApi api;
    private TournamentSeasonsCacheManager seasonCacheManager;
    private TournamentTableCacheManager tableCacheManager;
    private TournamentStatCacheManager statCacheManager;
    private TableItemsBuilder tableItemsBuilder;

    public TournamentSource(TournamentApi api,
                            TournamentSeasonsCacheManager seasonCacheManager,
                            TournamentTableCacheManager tableCacheManager,
                            TournamentStatCacheManager statCacheManager,
                            TableItemsBuilder tableItemsBuilder) {
        this.api = api;
        this.seasonCacheManager = seasonCacheManager;
        this.tableCacheManager = tableCacheManager;
        this.statCacheManager = statCacheManager;
        this.tableItemsBuilder = tableItemsBuilder;
    }

    /**
     * Uses the same season cache keys as TournamentCalendarSpinnersSource, so a season list cached
     * by one is read by the other.
     */
    public Observable<List<BaseSeason>> getSpinnersData(final TournamentParams params, boolean forceRefresh) {
        final String cacheKey = String.format(Locale.US, "team_seasons_cache_%d", params.getTournamentId());
        final String lastCacheTimeKey = String.format(Locale.US, "key_team_seasons_last_cache_time_%d", params.getTournamentId());

        // An empty response is turned into an empty list before caching, and sorting happens only
        // after the list is cached.
        Observable<List<BaseSeason>> networkLoad = api.getStatSeasonsByTag(params.getTournamentId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(this::filterEmptySeasons)
                .map(next -> seasonCacheManager.cacheSeasons(cacheKey, lastCacheTimeKey, forceRefresh, next, params.getTournamentId()))
                .map(this::sortSeasons);

        Observable<List<BaseSeason>> cacheLoad = seasonCacheManager.queryTournamentSeasonsCache(cacheKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(this::sortSeasons);

        // Expiry is read when the Observable is built, so a later subscription does not check it
        // again.
        boolean expired = seasonCacheManager.expired(lastCacheTimeKey);

        if (forceRefresh || expired) {
            // If the network fails, the cached list after RxUtils.transformEmptyList is used; if
            // that yields nothing, switchIfEmpty passes the original error on.
            return networkLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(
                            throwable -> cacheLoad.compose(RxUtils.transformEmptyList())
                                    .switchIfEmpty(Observable.error(throwable))
                    );
        } else {
            // Only null is rejected here, so a cached empty list counts as a result and keeps the
            // network load from being subscribed.
            return Observable
                    .concat(cacheLoad, networkLoad)
                    .first(items -> items != null)
                    .compose(RxUtils.applySchedulers());
        }
    }


    private List<BaseSeason> filterEmptySeasons(List<BaseSeason> seasons) {
        if (CollectionUtils.notEmpty(seasons)) {
            return seasons;
        }
        return CollectionUtils.emptyList();
    }

    /**
     * Sorts in place by BaseSeason's natural order, so the list must be mutable and its elements
     * comparable.
     */
    private List<BaseSeason> sortSeasons(List<BaseSeason> seasons) {
        Collections.sort(seasons);
        return seasons;
    }

    /**
     * The params must be a TournamentTableParams or the cast throws ClassCastException, and the
     * cache is keyed by season id rather than tournament id. No RxUtils.applySchedulers is
     * composed here, so values arrive on the computation scheduler.
     */
    public Observable<TournamentTable> getList(final Params next, boolean forceRefresh, Context ctx) {
        TournamentTableParams params = (TournamentTableParams) next;
        final String cacheKey = String.format(Locale.US, "tournament_table_cache_%d", params.getSeasonId());
        final String lastCacheTimeKey = String.format(Locale.US, "key_tournament_table_last_cache_time_%d", params.getSeasonId());

        // forceRefresh goes to cacheTable with the fetched table, which is returned after caching.
        Observable<TournamentTable> networkLoad = api.getTable(params.getSeasonId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(tournamentTable -> tableCacheManager.cacheTable(cacheKey, lastCacheTimeKey, forceRefresh, tournamentTable));

        Observable<TournamentTable> cacheLoad = tableCacheManager.queryTournamentTableCache(cacheKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());

        boolean expired = tableCacheManager.expired(lastCacheTimeKey);

        if (forceRefresh || expired) {
            // On a network error the cached table is used, and if the cache emits nothing,
            // switchIfEmpty passes the original error on.
            return networkLoad.onErrorResumeNext(throwable ->
                    cacheLoad.compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable))
            );
        }

        // Not expired: cache first, then network. first() takes the first non-null table, so a
        // cached table is used without a request.
        return Observable.concat(cacheLoad, networkLoad)
                .first(t -> t != null);
    }

    public Observable<TournamentStat> getTournamentStat(Params next, boolean forceRefresh) {
        // As in getList, the params must be a TournamentTableParams or the cast throws.
        TournamentTableParams params = (TournamentTableParams) next;
        // Uses the table's cache key (in the stat's own table) but its own expiry time per season.
        String cacheKey = String.format(Locale.US, "tournament_table_cache_%d", params.getSeasonId());
        final String lastCacheTimeKey = String.format(Locale.US, "key_tournament_stat_last_cache_time_%d", params.getSeasonId());

        // The API takes the season id as an int, so the long season id is narrowed by the cast.
        Observable<TournamentStat> networkLoad = api.getStat(params.getTournamentId(), (int) params.getSeasonId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(stat -> statCacheManager.cacheStat(cacheKey, lastCacheTimeKey, forceRefresh, stat, params.getSeasonId()));

        Observable<TournamentStat> cacheLoad = statCacheManager.queryTournamentStatCache(cacheKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());

        // Expiry is checked against the stat's own last-cache-time key, so a fresh table does not
        // stop a stale stat from being reloaded.
        boolean expired = statCacheManager.expired(lastCacheTimeKey);

        if (forceRefresh || expired) {
            // On a network error the cached stat is used, or the original error is passed on if
            // the cache yields nothing.
            return networkLoad.onErrorResumeNext(throwable ->
                    cacheLoad.compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable))
            );
        } else {
            // Not expired: cache first, then network. The network is asked only if the cache
            // gives no non-null value.
            return Observable.concat(cacheLoad, networkLoad)
                    .first(s -> s != null);
        }
    }

    /**
     * The view type follows isKHLorNHL, and showWO reaches the builder only when both flags are
     * set: showWO true with isKHLorNHL false gives VIEW_TYPE_TOURNAMENT and false.
     */
    public List<Item> buildItems(TournamentTable tournamentTable, boolean showWO, boolean isKHLorNHL) {
        int viewType = isKHLorNHL ? TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL : TableItem.VIEW_TYPE_TOURNAMENT;
        return tableItemsBuilder.build(tournamentTable, viewType, isKHLorNHL && showWO);
    }

}
