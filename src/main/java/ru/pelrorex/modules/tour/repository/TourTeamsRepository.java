/*
 * Loads a tournament season's team table as UI items by combining a network request with a
 * per-season cache. getList chooses the request path by whether a season id is given, stores each
 * network result through the cache manager, and turns tables into items with the builder. Whether
 * the cache timestamp has expired decides if cached data is only a fallback for a failed request
 * or is also emitted after the network result.
 */
package ru.pelrorex.modules.tour.repository;

import java.util.List;
import java.util.Locale;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.api.sources.params.Params;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.tour.api.TourApiTournament;
import ru.pelrorex.modules.tour.managers.TournamentTeamsCacheManager;
import ru.pelrorex.modules.tour.ui.util.TourTeamsBuilder;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TourTeamsRepository extends DataSource<Item, Params> {
    /**
     * Both patterns take the season id, so each season gets its own cache entry and timestamp;
     * season 42, for example, gives "tournament_table_cache_42".
     */
    private static final String KEY_TOURNAMENT_TABLE_CACHE = "tournament_table_cache_%d";
    private static final String KEY_TOURNAMENT_TABLE_CACHE_LAST_TIME = "key_tournament_table_last_cache_time_%d";

    private final TourApiTournament api;
    private final TournamentTeamsCacheManager manager;
    private final TourTeamsBuilder builder;

    public TourTeamsRepository(TourApiTournament api, TourTeamsBuilder builder, TournamentTeamsCacheManager manager) {
        this.api = api;
        this.builder = builder;
        this.manager = manager;
    }

    @Override
    public Observable<List<Item>> getList(Params p) {
        // Callers must pass TournamentTableParams, because any other Params type throws
        // ClassCastException on this cast.
        TournamentTableParams params = (TournamentTableParams) p;

        // Locale.US keeps the formatted digits ASCII whatever the device locale is.
        final String cacheKey = String.format(Locale.US, KEY_TOURNAMENT_TABLE_CACHE, params.getSeasonId());
        final String cacheTimeKey = String.format(Locale.US, KEY_TOURNAMENT_TABLE_CACHE_LAST_TIME, params.getSeasonId());

        final Observable<List<Item>> request;
        // A season id of 0 means none was given. That path sorts the seasons by their natural
        // ordering and loads the table of the last, greatest one. On an empty season list the
        // index becomes -1, get throws, and the stream errors into the cache fallback below.
        if (params.getSeasonId() != 0) {
            // cacheTable's return value is what the builder receives, so storing happens before
            // items are built, off the main thread on the io scheduler.
            request = api.getTable(params.getSeasonId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(t -> manager.cacheTable(cacheKey, cacheTimeKey, t))
                    .map(builder::build);
        } else {
            // no season given: load the tournament's seasons and take the last one after sorting
            request = api.getSeasons(params.getTournamentId())
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(s -> s)
                    .toSortedList()
                    .map(s -> s.get(s.size() - 1))
                    .flatMap(s -> api.getTable(s.getId()))
                    .map(t -> manager.cacheTable(cacheKey, cacheTimeKey, t))
                    .map(builder::build);
        }

        // Reads the cached table under the same season key and builds items from it just as the
        // network path does.
        final Observable<List<Item>> cacheRequest = manager.queryTournamentTableCache(cacheKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(builder::build);

        // stale cache is only used when the network request fails
        if (manager.expired(cacheTimeKey)) {
            // switchIfEmpty re-raises the original network error when the cached stream emits
            // nothing after transformEmptyList, instead of completing silently.
            return request.onErrorResumeNext(t -> cacheRequest.compose(RxUtils.transformEmptyList()).switchIfEmpty(Observable.error(t)));
        }

        // When the cache is fresh, network items arrive first, followed by the cached items, so
        // subscribers may get two lists; a failing network gives the cached items alone.
        return Observable.concat(request, cacheRequest)
                .onErrorResumeNext(t -> cacheRequest.compose(RxUtils.transformEmptyList()).switchIfEmpty(Observable.error(t)));
    }

}
