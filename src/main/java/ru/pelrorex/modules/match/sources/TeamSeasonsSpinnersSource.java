/*
 * Builds the two-level season and tournament spinner data for a team, choosing between a server
 * stream and a cached stream of seasons. Both streams sort the seasons, turn each one into a
 * one-entry map from a season item to its tournament items, collect the maps into a list and wrap
 * them in HeaderSpinnersData, with the selected ids read from preferences. When the cache
 * timestamp has expired, the server is asked first and the cache is only a fallback on error.
 * Otherwise the cache is tried first, and the server only if the cache yields no items. The params
 * field is set by each public loader and read later by populateSpinnersData.
 */
package ru.pelrorex.modules.match.sources;

import android.content.Context;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.TeamSeason;
import ru.pelrorex.modules.match.api.services.TeamApi;
import ru.pelrorex.modules.match.cache.TeamSeasonsCacheManager;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TeamSeasonsSpinnersSource extends HeaderSpinnersDataSource<TeamParams> {

    private Context ctx;

    private TeamApi api;
    private TeamSeasonsCacheManager cacheManager;
    private PreferencesAdapter prefs;

    private TeamParams params;
    /**
     * When true, mapTournaments puts an "all tournaments" item with id 0 at the head of each
     * season's tournament list.
     */
    private boolean addAllTournaments = true;

    @Inject
    public TeamSeasonsSpinnersSource(Context ctx, TeamApi api, TeamSeasonsCacheManager cacheManager) {
        this.ctx = ctx;
        this.api = api;
        this.cacheManager = cacheManager;
        // Holds the selected season and tournament ids for each team, under keys built from the
        // team tag id.
        prefs = PreferencesAdapter.forDefault(ctx);
    }

    @Override
    public Observable<HeaderSpinnersData> getSpinnersData(TeamParams params) {
        // Kept in a field because populateSpinnersData receives only the mapped list and reads the
        // team from here.
        this.params = params;

        // Both keys include the team tag id, so each team has its own cache entry and timestamp;
        // the time key is also the one checked by expired below.
        String cacheKey = String.format(Locale.US, "team_seasons_cache_%d", params.getTeamTagId());
        String cacheTimeKey = String.format(Locale.US, "key_team_seasons_last_cache_time_%d", params.getTeamTagId());

        // The server list is filtered, stored through cacheSeasons (whose return value continues
        // the chain) and sorted, then flattened so distinct can drop any later season whose name
        // was already seen; of two seasons with the same name, only the first after sorting is
        // kept.
        Observable<HeaderSpinnersData> serverStream =
                api.getTeamSeasons(params.getTeamTagId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(this::filterEmptySeasons)
                        .map(this::filterInappropriateNameSeasons)
                        .map(seasons -> cacheManager.cacheSeasons(cacheKey, cacheTimeKey, seasons))
                        .map(this::sortSeasons)
                        .flatMapIterable(values -> values)
                        .distinct(TeamSeason::getName)
                        .map(this::mapTournaments)
                        .toList()
                        .map(this::populateSpinnersData);

        // The cache path applies no empty or name filters; it only sorts, removes duplicate names
        // and maps, as the server path does.
        Observable<HeaderSpinnersData> cacheStream =
                cacheManager.querySeasons(params.getTeamTagId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(this::sortSeasons)
                        .flatMapIterable(values -> values)
                        .distinct(TeamSeason::getName)
                        .map(this::mapTournaments)
                        .toList()
                        .map(this::populateSpinnersData);

        // Expired: the server comes first; on a server error the cached data is used, and if that
        // stream yields nothing after transformEmptyList, switchIfEmpty re-emits the original
        // error.
        if (cacheManager.expired(cacheTimeKey)) {
            return serverStream
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheStream
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        } else {
            // concat subscribes to the server stream only when the cached result has no items;
            // first takes the first HeaderSpinnersData with items and fails with
            // NoSuchElementException if neither stream has any.
            return Observable.concat(cacheStream, serverStream)
                    .first(HeaderSpinnersData::hasItems)
                    .compose(RxUtils.applySchedulers());
        }
    }

    /**
     * Passes a non-empty list through and replaces any other input with
     * CollectionUtils.emptyList() before the name filter runs.
     */
    private List<TeamSeason> filterEmptySeasons(final List<TeamSeason> seasons) {
        if (CollectionUtils.notEmpty(seasons)) {
            return seasons;
        }
        return CollectionUtils.emptyList();
    }

    /**
     * Removes, in place, each season whose name is shorter than four characters, e.g. "A1" is
     * removed and "Cup1" stays; the list must be mutable and the names non-null.
     */
    private List<TeamSeason> filterInappropriateNameSeasons(final List<TeamSeason> seasons) {
        Iterator<TeamSeason> iterator = seasons.iterator();
        while (iterator.hasNext()) {
            TeamSeason season = iterator.next();
            if (season.getName().length() < 4) {
                iterator.remove();
            }
        }
        return seasons;
    }

    /**
     * Sorts in place by TeamSeason's natural ordering and returns the same list, so later steps
     * see the sorted order.
     */
    private List<TeamSeason> sortSeasons(final List<TeamSeason> seasons) {
        Collections.sort(seasons);
        return seasons;
    }

    /**
     * Builds a single-entry LinkedHashMap from one season item to its tournament items;
     * populateSpinnersData receives one such map per season. When addAllTournaments is on, the
     * list from convert must accept insertion.
     */
    private Map<HeaderSpinnerItem, List<HeaderSpinnerItem>> mapTournaments(TeamSeason teamSeason) {
        Map<HeaderSpinnerItem, List<HeaderSpinnerItem>> map = new LinkedHashMap<>();

        HeaderSpinnerItem season = new HeaderSpinnerItem(teamSeason.getId(), teamSeason.getName());
        List<HeaderSpinnerItem> tournaments = CollectionUtils.convert(teamSeason.getTournaments(), input -> new HeaderSpinnerItem(input.getId(), input.getName()));

        if (addAllTournaments) {
            String allTournaments = ctx.getString(R.string.all_tournaments);
            // Index 0 places the "all tournaments" entry, id 0L, ahead of the real tournaments.
            tournaments.add(0, new HeaderSpinnerItem(0L, allTournaments));
        }

        map.put(season, tournaments);
        return map;
    }

    /**
     * The selected ids come from preferences for the team held in the params field, not from the
     * list being filled.
     */
    private HeaderSpinnersData populateSpinnersData(List<Map<HeaderSpinnerItem, List<HeaderSpinnerItem>>> maps) {
        return new HeaderSpinnersData()
                .fill(maps)
                .setFirstSpinnerSelectedItemId(getSelectedSeasonId(params))
                .setSecondSpinnerSelectedItemId(getSelectedTournamentId(params));
    }

    private long getSelectedSeasonId(TeamParams params) {
        // Returns -1L when no season has been saved for this team.
        return prefs.get(String.format(Locale.US, "team_%d_selected_season_id", params.getTeamTagId()), -1L);
    }

    private long getSelectedTournamentId(TeamParams params) {
        return prefs.get(String.format(Locale.US, "team_%d_selected_tournament_id", params.getTeamTagId()), -1L);
    }

    @Override
    public void saveFirstSpinnerSelectedItemId(TeamParams params, long id) {
        // Uses the same key format that getSelectedSeasonId reads, so the saved id is the one the
        // next load marks as selected.
        prefs.put(String.format(Locale.US, "team_%d_selected_season_id", params.getTeamTagId()), id);
    }

    @Override
    public void saveSecondSpinnerSelectedItemId(TeamParams params, long id) {
        prefs.put(String.format(Locale.US, "team_%d_selected_tournament_id", params.getTeamTagId()), id);
    }

    public void setAddAllTournaments(boolean addAllTournaments) {
        this.addAllTournaments = addAllTournaments;
    }

    /**
     * Follows the same cache-or-server choice as getSpinnersData but loads stat seasons from the
     * server. It does not store the server result through cacheSeasons and does not remove
     * duplicate names. Its cache stream reads querySeasons by team tag id, while expiry is checked
     * against a separate stat time key.
     */
    public Observable<HeaderSpinnersData> getStatSeasons(TeamParams params) {
        this.params = params;

        String cacheKey = String.format(Locale.US, "team_seasons_stat_cache_%d", params.getTeamTagId());
        String cacheTimeKey = String.format(Locale.US, "key_team_seasons_stat_last_cache_time_%d", params.getTeamTagId());

        Observable<HeaderSpinnersData> serverStream =
                api.getStatSeasons(params.getTeamTagId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(this::filterEmptySeasons)
                        .map(this::filterInappropriateNameSeasons)
                        .map(this::sortSeasons)
                        .flatMapIterable(values -> values)
                        .map(this::mapTournaments)
                        .toList()
                        .map(this::populateSpinnersData);

        Observable<HeaderSpinnersData> cacheStream =
                cacheManager.querySeasons(params.getTeamTagId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(this::sortSeasons)
                        .flatMapIterable(values -> values)
                        .map(this::mapTournaments)
                        .toList()
                        .map(this::populateSpinnersData);

        if (cacheManager.expired(cacheTimeKey)) {
            return serverStream
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheStream
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        } else {
            return Observable.concat(cacheStream, serverStream)
                    .first(HeaderSpinnersData::hasItems)
                    .compose(RxUtils.applySchedulers());
        }
    }

}
