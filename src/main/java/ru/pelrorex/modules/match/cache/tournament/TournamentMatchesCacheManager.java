package ru.pelrorex.modules.match.cache.tournament;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStage;
import ru.pelrorex.modules.match.db.TournamentMatchesCacheMapper;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

/**
 * Caches tournament matches per tournament, season and optionally month, with a one-hour expiry
 * tracked by tournament, season and month when one is given.
 */
public class TournamentMatchesCacheManager {

    private final PreferencesAdapter prefs;

    private final TournamentMatchesCacheMapper mapper;

    @Inject
    public TournamentMatchesCacheManager(Context context, TournamentMatchesCacheMapper mapper) {
        this.prefs = PreferencesAdapter.forDefault(context);
        this.mapper = mapper;
    }


    /**
     * Clearing happens before every save, so the stored set for these params is replaced, not
     * merged.
     */
    public List<TournamentStage> cache(List<TournamentStage> response, TournamentStatsParams params) {
        //clear old cache data
        clearCache(params);

        // The mapper is given params before mapping, so the stage mapping below depends on this
        // call order.
        mapper.withParams(params);

        // The expiry key includes the month when one is given, so each cached month keeps its own
        // timestamp.
        final String type = String.format(Locale.US,"key_tournament_matches_last_cache_time_%1$d_%2$d", params.getTournamentId(), params.getSeasonId())
                + (params.getMonth() > 0 ? "_" + params.getMonth() : "");
        CollectionUtils.perform(mapper.mapStages(response), BaseModel::save);

        // metadata
        prefs.put(StringUtils.md5(type), System.currentTimeMillis());
        return response;
    }

    /**
     * Query matches sorted by time and stage name
     *
     * @param params is needed to use in queries, expected tournamentId, seasonId, month is optional
     * @param matchType is passed to the mapper when splitting matches into stages
     * @return list of {@link TournamentStage}
     */
    public Observable<List<TournamentStage>> queryStages(TournamentStatsParams params, String matchType) {
        List<SQLOperator> operators = new ArrayList<>();
        operators.add(TournamentMatchCache_Table.tournamentId.eq(params.getTournamentId()));
        operators.add(TournamentMatchCache_Table.seasonId.eq(params.getSeasonId()));
        // A month of 0 or less means all months of the season.
        if (params.getMonth() > 0) {
            operators.add(TournamentMatchCache_Table.month.eq(params.getMonth()));
        }
        return Observable.fromCallable(() -> {
            // Query is built inside the callable, so it runs on subscription; rows come ordered by
            // time, then stage name.
            Where<TournamentMatchCache> where = new Select()
                    .from(TournamentMatchCache.class)
                    .where();

            where.andAll(operators);

            where.orderBy(TournamentMatchCache_Table.time, true);
            where.orderBy(TournamentMatchCache_Table.stageName, true);

            return where.queryList();

        }).map(cache -> mapper.splitIntoStages(cache, matchType));

    }

    /**
     * Uses the same filter as queryStages, so with month 0 the whole tournament season is deleted.
     */
    private void clearCache(TournamentStatsParams params) {
        List<SQLOperator> operators = new ArrayList<>();
        operators.add(TournamentMatchCache_Table.tournamentId.eq(params.getTournamentId()));
        operators.add(TournamentMatchCache_Table.seasonId.eq(params.getSeasonId()));
        if (params.getMonth() > 0) {
            operators.add(TournamentMatchCache_Table.month.eq(params.getMonth()));
        }

        Where<TournamentMatchCache> where = new Delete()
                .from(TournamentMatchCache.class)
                .where();

        where.andAll(operators);

        where.execute();
    }

    /**
     * Expiry uses the same format as cache; never-cached pairs read 0 and are expired.
     */
    public boolean expired(TournamentStatsParams params) {
        final String type = String.format(Locale.US,"key_tournament_matches_last_cache_time_%1$d_%2$d", params.getTournamentId(), params.getSeasonId())
                + (params.getMonth() > 0 ? "_" + params.getMonth() : "");
        long lastCacheTime = prefs.get(StringUtils.md5(type), 0l);
        final long diff = TimeUnit.MINUTES.toMillis(60);
        return System.currentTimeMillis() - lastCacheTime >= diff;
    }
}
