/*
 * Builds two-level season/tournament spinner data for a player from the network or the seasons
 * cache. Each season becomes a one-entry map from a season item to its tournament items, headed by
 * an "all tournaments" entry with id 0. The maps are collected into HeaderSpinnersData together
 * with the season and tournament ids last saved for that player in the default preferences.
 * getSpinnersData stores its params in a field that populateSpinnersData reads when the pipeline
 * reaches it. An expired timestamp means network first with a cache fallback; otherwise the cache
 * is tried first.
 */
package ru.pelrorex.modules.match.sources;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.player.PlayerSeason;
import ru.pelrorex.modules.match.api.services.PlayerApi;
import ru.pelrorex.modules.match.cache.PlayerSeasonsCacheManager;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.sources.params.PlayerParams;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PlayerSeasonsDataSource extends HeaderSpinnersDataSource<PlayerParams> {

    private Context ctx;
    private PlayerApi api;
    private PlayerSeasonsCacheManager cacheManager;
    /**
     * populateSpinnersData reads whichever params the most recent getSpinnersData call stored
     * here, not the params captured by the running pipeline.
     */
    private PlayerParams params;
    private PreferencesAdapter prefs;

    @Inject
    public PlayerSeasonsDataSource(Context ctx, PlayerApi api, PlayerSeasonsCacheManager cacheManager) {
        super();
        this.ctx = ctx;
        this.api = api;
        // Saved spinner selections live in the default preferences, under keys that include the
        // player tag.
        this.prefs = PreferencesAdapter.forDefault(ctx);
        this.cacheManager = cacheManager;
    }

    @Override
    public Observable<HeaderSpinnersData> getSpinnersData(final PlayerParams params) {
        this.params = params;
        final String cacheKey = String.format(Locale.US, "player_seasons_cache_%d",  params.getTag());
        final String preferencesKey = String.format(Locale.US, "key_player_seasons_last_cache_time_%d",  params.getTag());
        final PlayerSeasonsDataSource source = this;

        // Lists that CollectionUtils.notEmpty rejects are replaced with an empty list before
        // caching. Whatever cacheSeasons returns is then sorted, flattened, deduplicated by name
        // and mapped to spinner entries.
        Observable<HeaderSpinnersData> httpLoad = api.getStatSeasons(params.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation()).map(source::filterEmptySeasons)
                .map(seasons -> cacheManager.cacheSeasons(cacheKey, preferencesKey, seasons))
                .map(seasons -> {
                    // Collections.sort reorders the list in place by PlayerSeason's natural order.
                    // It must run before distinct, because distinct keeps the first season emitted
                    // with a given name.
                    source.sortSeasons(seasons);
                    return seasons;
                })
                .flatMapIterable(seasons -> seasons)
                .distinct(PlayerSeason::getName)
                .map(season -> source.mapTournaments(season))
                .toList()
                .map(seasons -> source.populateSpinnersData(seasons));

        // Mirrors the network path, except that the empty-list replacement and the cache write are
        // left out.
        Observable<HeaderSpinnersData> cacheLoad = cacheManager.querySeasons(params.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(seasons -> {
                    source.sortSeasons(seasons);
                    return seasons;
                })
                .flatMapIterable(seasons -> seasons)
                .distinct(PlayerSeason::getName)
                .map(season -> source.mapTournaments(season))
                .toList()
                .map(seasons -> source.populateSpinnersData(seasons));

        // There is no forced-refresh flag here; only the timestamp stored under preferencesKey
        // decides whether the network goes first.
        if (cacheManager.expired(preferencesKey)) {
            return httpLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheLoad
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        }

        // A cached result is kept only if hasItems is true; otherwise the network result is
        // checked. If neither passes, first() signals NoSuchElementException.
        return Observable.concat(cacheLoad, httpLoad)
                .first(HeaderSpinnersData::hasItems)
                .compose(RxUtils.applySchedulers());
    }

    private List<PlayerSeason> filterEmptySeasons(List<PlayerSeason> seasons) {
        if (CollectionUtils.notEmpty(seasons)) return seasons;
        return CollectionUtils.emptyList();
    }

    private List<PlayerSeason> sortSeasons(List<PlayerSeason> seasons) {
        Collections.sort(seasons);
        return seasons;
    }

    /**
     * Example: a season with tournaments A (id 5) and B (id 7) yields {season -> [all tournaments
     * (0), A (5), B (7)]}.
     */
    private Map<HeaderSpinnerItem, List<HeaderSpinnerItem>> mapTournaments(PlayerSeason season) {
        Map<HeaderSpinnerItem, List<HeaderSpinnerItem>> firstToSecond = new LinkedHashMap<>();
        HeaderSpinnerItem key = new HeaderSpinnerItem(season.getId(), season.getName());

        List<HeaderSpinnerItem> values = CollectionUtils.convert(season.getTournaments(), tournament -> new HeaderSpinnerItem(tournament.getId(), tournament.getName()));

        String allTournamentsTitle = ctx.getString(R.string.all_tournaments);
        values.add(0, new HeaderSpinnerItem(0L, allTournamentsTitle));

        firstToSecond.put(key, values);

        return firstToSecond;
    }

    /**
     * Both selected ids default to -1 when nothing has been saved for this player tag.
     */
    private HeaderSpinnersData populateSpinnersData(
            List<Map<HeaderSpinnerItem, List<HeaderSpinnerItem>>> firstToSecondSpinnerValues
    ) {
        return new HeaderSpinnersData()
                .fill(firstToSecondSpinnerValues)
                .setFirstSpinnerSelectedItemId(getSelectedSeasonId(params))
                .setSecondSpinnerSelectedItemId(getSelectedTournamentId(params));
    }

    private long getSelectedSeasonId(PlayerParams params) {
        return prefs.get(String.format(Locale.US, "player_%d_selected_season_id", params.getTag()), -1L);
    }

    private long getSelectedTournamentId(PlayerParams params) {
        return  prefs.get(String.format(Locale.US, "player_%d_selected_tournament_id", params.getTag()), -1L);
    }

    /**
     * These keys must match those read by getSelectedSeasonId and getSelectedTournamentId, or
     * saved selections are not restored.
     */
    @Override
    public void saveFirstSpinnerSelectedItemId(PlayerParams params, long selectedItemId) {
        prefs.put(String.format(Locale.US, "player_%d_selected_season_id", params.getTag()), selectedItemId);
    }

    @Override
    public void saveSecondSpinnerSelectedItemId(PlayerParams params, long selectedItemId) {
        prefs.put(String.format(Locale.US, "player_%d_selected_tournament_id", params.getTag()), selectedItemId);
    }
}
