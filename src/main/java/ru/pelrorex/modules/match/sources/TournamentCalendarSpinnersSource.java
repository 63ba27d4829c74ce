/*
 * Builds the two-level header spinner data for a tournament's calendar: one season entry per
 * distinct season name, each paired with a list of month entries in which the months the server
 * reports as disabled are switched off. getSpinnersData chooses between a network-first path with
 * cache fallback and a cache-first path, depending on whether the season cache has expired. Both
 * paths sort the seasons, fetch or read the disabled months for each season, and end in
 * populateSpinnersData. The selected season and month ids are kept in default preferences under
 * per-tournament keys, read when the data is built and written by the two save methods.
 */
package ru.pelrorex.modules.match.sources;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.TournamentSeasonsCacheManager;
import ru.pelrorex.modules.match.cache.tournament.DisabledMonthsCacheManager;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentDisabledMonthResponse;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TournamentCalendarSpinnersSource extends HeaderSpinnersDataSource<TournamentStatsParams> {

    private TournamentApi api;
    private Context ctx;
    private final Resources res;
    private TournamentSeasonsCacheManager seasonCacheManager;
    private DisabledMonthsCacheManager disabledMonthsCacheManager;
    private PreferencesAdapter prefs;

    /**
     * Set by each getSpinnersData call and read later by populateSpinnersData through a method
     * reference, so the selections applied follow the params of the most recent call.
     */
    private TournamentStatsParams params;

    /**
     * The preferences adapter is not injected but taken from PreferencesAdapter.forDefault with
     * the given context, so the selection keys live in the default preferences.
     */
    @Inject
    public TournamentCalendarSpinnersSource(Context ctx,
                                            Resources res,
                                            TournamentApi api,
                                            TournamentSeasonsCacheManager seasonCacheManager,
                                            DisabledMonthsCacheManager disabledMonthsCacheManager) {
        this.ctx = ctx;
        this.res = res;
        this.api = api;
        this.seasonCacheManager = seasonCacheManager;
        this.disabledMonthsCacheManager = disabledMonthsCacheManager;

        this.prefs = PreferencesAdapter.forDefault(ctx);
    }

    @Override
    public Observable<HeaderSpinnersData> getSpinnersData(final TournamentStatsParams params) {
        this.params = params;
        // These keys match the ones TournamentSource.getSpinnersData builds, so both classes read
        // and write the same season cache entry and expiry time for a tournament.
        final String cacheKey = String.format(Locale.US, "team_seasons_cache_%d", params.getTournamentId());
        final String lastCacheTimeKey = String.format(Locale.US, "key_team_seasons_last_cache_time_%d", params.getTournamentId());

        // Seasons are cached before they are sorted and deduplicated, and distinct keeps the first
        // season per name after the sort. flatMap starts one disabled-months request per season
        // without waiting for earlier ones, and each response is cached under the season id before
        // it is mapped.
        Observable<HeaderSpinnersData> networkLoad = api.getStatSeasonsByTag(params.getTournamentId())
                .subscribeOn(Schedulers.io())
                .map(this::filterEmptySeasons)
                .map(seasons -> seasonCacheManager.cacheSeasons(cacheKey, lastCacheTimeKey, false, seasons, params.getTournamentId()))
                .map(this::sortSeasons)
                .flatMapIterable(seasons -> seasons)
                .distinct(BaseSeason::getName)
                .flatMap(season -> api.getDisabledMonths(params.getTournamentId(), season.getId())
                        .map(response -> disabledMonthsCacheManager.cache(response, season.getId()))
                        .map(response -> mapDisabledMonths(season, response)))
                .toList()
                .map(this::populateSpinnersData);

        Observable<HeaderSpinnersData> cacheLoad = seasonCacheManager.queryTournamentSeasonsCache(cacheKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(this::sortSeasons)
                .flatMapIterable(seasons -> seasons)
                .distinct(BaseSeason::getName)
                .flatMap(season -> disabledMonthsCacheManager.queryDisabledMonth(season.getId())
                        .flatMap(response -> {
                            if (response.getDisabledMonths().isEmpty()) {
                                return api.getDisabledMonths(params.getTournamentId(), season.getId())
                                        .map(networkResponse -> disabledMonthsCacheManager.cache(networkResponse, season.getId()));
                            } else {
                                return Observable.just(response);
                            }
                        })
                        .map(response -> mapDisabledMonths(season, response)))
                .toList()
                .map(this::populateSpinnersData);

        // Expiry is checked once, when the Observable is assembled, not when it is subscribed.
        boolean expired = seasonCacheManager.expired(lastCacheTimeKey);

        if (expired) {
            // On a network error the cache is tried; if it yields nothing after
            // RxUtils.transformEmptyList, switchIfEmpty rethrows the original network error.
            return networkLoad
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheLoad
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable))
                    );
        } else {
            // concat subscribes to networkLoad only when cacheLoad completes without data that has
            // items; if neither gives such data, first emits a NoSuchElementException.
            return Observable.concat(cacheLoad, networkLoad)
                    .first(HeaderSpinnersData::hasItems)
                    .compose(RxUtils.applySchedulers());
        }
    }


    /**
     * Returns a one-entry map from the season item to its month items. Each month gets an id equal
     * to its index in R.array.months, and each disabled month in the response is used directly as
     * an index into that list, so a disabled value of 4 switches off the fifth array entry.
     */
    private Map<HeaderSpinnerItem, List<HeaderSpinnerItem>> mapDisabledMonths(BaseSeason season, TournamentDisabledMonthResponse response) {
        Map<HeaderSpinnerItem, List<HeaderSpinnerItem>> map = new LinkedHashMap<>();

        HeaderSpinnerItem seasonSpinner = new HeaderSpinnerItem(season.getId(), season.getName());
        List<HeaderSpinnerItem> monthSpinners = new ArrayList<>(13);
        String[] monthsArray = res.getStringArray(R.array.months);

        for (int i = 0; i < monthsArray.length; i++) {
            monthSpinners.add(i, new HeaderSpinnerItem(i, monthsArray[i]));
        }

        if (CollectionUtils.notEmpty(response.getDisabledMonths())) {
            for (Integer disabledMonth : response.getDisabledMonths()) {
                monthSpinners.get(disabledMonth).setEnabled(false);
            }
        }

        map.put(seasonSpinner, monthSpinners);

        return map;
    }

    /**
     * Passes a list that CollectionUtils.notEmpty accepts through unchanged and replaces any other
     * with CollectionUtils.emptyList().
     */
    private List<BaseSeason> filterEmptySeasons(List<BaseSeason> seasons) {
        if (CollectionUtils.notEmpty(seasons)) {
            return seasons;
        }
        return CollectionUtils.emptyList();
    }

    /**
     * Sorts in place by BaseSeason's natural order and returns the same list.
     */
    private List<BaseSeason> sortSeasons(List<BaseSeason> seasons) {
        Collections.sort(seasons);
        return seasons;
    }

    /**
     * Fills the spinner data with the per-season maps and applies the stored selections for the
     * tournament in the params field.
     */
    private HeaderSpinnersData populateSpinnersData(List<Map<HeaderSpinnerItem, List<HeaderSpinnerItem>>> maps) {
        return new HeaderSpinnersData()
                .fill(maps)
                .setFirstSpinnerSelectedItemId(getSelectedSeasonId(params))
                .setSecondSpinnerSelectedItemId(getSelectedMonthId(params));
    }

    private long getSelectedSeasonId(TournamentStatsParams params) {
        String key = String.format(Locale.US, "tournament_%d_selected_season_id", params.getTournamentId());
        // Returns -1 when no season has been saved for this tournament.
        return prefs.get(key, -1L);
    }

    private long getSelectedMonthId(TournamentStatsParams params) {
        // Calendar.MONTH counts from zero, so the +1 makes the default the current month counted
        // from one: in March it is 2 + 1 = 3.
        long defaultValue = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String key = String.format(Locale.US, "tournament_%d_selected_month_id", params.getTournamentId());
        return prefs.get(key, defaultValue);
    }

    @Override
    public void saveFirstSpinnerSelectedItemId(TournamentStatsParams params, long itemId) {
        // This key must stay identical to the one getSelectedSeasonId reads, or the saved season
        // is never picked up.
        String seasonIdKey = String.format(Locale.US, "tournament_%d_selected_season_id", params.getTournamentId());
        prefs.put(seasonIdKey, itemId);
    }

    @Override
    public void saveSecondSpinnerSelectedItemId(TournamentStatsParams params
            , long itemId) {
        // This key must stay identical to the one getSelectedMonthId reads, or the saved month is
        // never picked up.
        String dateKey = String.format(Locale.US, "tournament_%d_selected_month_id", params.getTournamentId());
        prefs.put(dateKey, itemId);
    }


}
