/*
 * Loads a tournament table by season, and a team's seasons, each through a cache-or-server choice,
 * and builds table items through TableItemsBuilder. Freshness is judged by timestamps under keys
 * built from the season id or the team tag id. When the data is expired or forced, the network is
 * used and the cache is only a fallback on error; otherwise the cache is read first. Seasons from
 * the server are stored through TeamSeasonsCacheManager and returned to callers as BaseSeason.
 */
package ru.pelrorex.modules.match.sources;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.api.model.team.TeamSeason;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.api.services.TeamApi;
import ru.pelrorex.modules.match.cache.TeamSeasonsCacheManager;
import ru.pelrorex.modules.match.cache.table.TeamTableCacheManager;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.sources.params.TeamTableParams;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TeamTableSource extends DataSource<Item, TeamTableParams> {

    private TeamApi api;
    private final TeamTableCacheManager cacheManager;
    private final TeamSeasonsCacheManager seasonsCacheManager;
    private TableItemsBuilder tableItemsBuilder;

    /**
     * The Context parameter is accepted but not stored.
     */
    @Inject
    public TeamTableSource(TeamApi api, Context context, TeamTableCacheManager cacheManager,
                           TeamSeasonsCacheManager seasonsCacheManager, TableItemsBuilder tableItemsBuilder) {
        this.api = api;
        this.cacheManager = cacheManager;
        this.seasonsCacheManager = seasonsCacheManager;
        this.tableItemsBuilder = tableItemsBuilder;
    }

    public Observable<TournamentTable> getTable(TeamTableParams params, boolean force) {
        // Keys use the season id, so each season's table has its own cache entry and timestamp.
        String cacheKey = String.format(Locale.US, "team_table_cache_%d", params.getSeasonId());
        String cacheTimeKey = String.format(Locale.US, "key_team_table_last_cache_time_%d", params.getSeasonId());

        // The network stream emits the value returned by cacheTable after it stores the table
        // under cacheKey.
        Observable<TournamentTable> network = api.getTable(params.getSeasonId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(table -> cacheManager.cacheTable(cacheKey, table));

        Observable<TournamentTable> cached = cacheManager.queryTable(params.getSeasonId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());

        // force skips the freshness check; on a network error the cached table is used, and the
        // error is re-emitted if that stream yields nothing after transformEmptyList.
        if (force || cacheManager.expired(cacheTimeKey)) {
            return network.onErrorResumeNext(throwable -> cached
                    .compose(RxUtils.transformEmptyList())
                    .switchIfEmpty(Observable.error(throwable)));
        } else {
            // With a fresh cache, the cache is read first, and the network is subscribed
            // only if the cache emits a null table.
            return Observable.concat(cached, network).first(table -> table != null);
        }
    }

    /**
     * The builder receives a single flag, true only when both horizontal and highlightExcluded are
     * true.
     */
    public List<Item> buildItems(TournamentTable table, int mode, boolean horizontal, boolean highlightExcluded) {
        return tableItemsBuilder.build(table, mode, horizontal && highlightExcluded);
    }

    /**
     * Seasons are fetched for the given tournamentId, but the cache query and keys use only the
     * team tag id, with the same key formats as TeamSeasonsSpinnersSource.getSpinnersData.
     */
    public Observable<List<BaseSeason>> getSpinnersData(TeamParams params, long tournamentId) {
        String cacheKey = String.format(Locale.US, "team_seasons_cache_%d", params.getTeamTagId());
        String cacheTimeKey = String.format(Locale.US, "key_team_seasons_last_cache_time_%d", params.getTeamTagId());

        Observable<List<BaseSeason>> serverStream =
                api.getTeamSeasonsForHockey(params.getTeamTagId(), tournamentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(this::filterEmptySeasons)
                        .map(seasons -> seasonsCacheManager.cacheSeasons(cacheKey, cacheTimeKey, seasons))
                        .map(this::sortSeasons)
                        .map(this::mapToBaseSeason);

        Observable<List<BaseSeason>> cacheStream =
                seasonsCacheManager.querySeasons(params.getTeamTagId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(this::sortSeasons)
                        .map(this::mapToBaseSeason);

        if (cacheManager.expired(cacheTimeKey)) {
            return serverStream
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> cacheStream
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable)));
        } else {
            // The server is subscribed only when the cached list is empty; first fails if neither
            // stream gives a non-empty list.
            return Observable.concat(cacheStream, serverStream)
                    .first(CollectionUtils::notEmpty)
                    .compose(RxUtils.applySchedulers());
        }
    }

    private List<TeamSeason> filterEmptySeasons(final List<TeamSeason> seasons) {
        if (CollectionUtils.notEmpty(seasons)) {
            return seasons;
        }
        return CollectionUtils.emptyList();
    }

    private List<TeamSeason> sortSeasons(final List<TeamSeason> seasons) {
        Collections.sort(seasons);
        return seasons;
    }

    /**
     * The cast to int keeps only the low 32 bits of each season id.
     */
    private List<BaseSeason> mapToBaseSeason(List<TeamSeason> teamSeasons) {
        List<BaseSeason> baseSeasons = new ArrayList<>();
        for (TeamSeason season : teamSeasons) {
            baseSeasons.add(new BaseSeason((int) season.getId(), season.getName()));
        }
        return baseSeasons;
    }
}
