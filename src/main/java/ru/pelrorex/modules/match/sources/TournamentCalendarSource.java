/*
 * Fetches the stages of a tournament calendar for a season and month, caching them, and reports
 * whether the cached matches are all past or all upcoming. getStages uses the network first when
 * the cache has expired, with the cache as an error fallback, and the cache first otherwise.
 * isOnlyFragment then counts cached TournamentMatchCache rows with DBFlow. getStagesFromCache
 * reads the stages of a given match type and groups them by state through the items builder.
 */
package ru.pelrorex.modules.match.sources;

import android.util.SparseArray;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStage;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.tournament.TournamentMatchesCacheManager;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.builders.TournamentCalendarItemsBuilder;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache_Table;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TournamentCalendarSource extends DataSource<Item, TournamentStatsParams> {

    /**
     * These statuses, together with FINISHED, count as past in both count queries; every other
     * status counts as upcoming.
     */
    private final Integer[] past = {
            MatchStatus.CANCELLED.getValue(), MatchStatus.POSTPONED.getValue(),
            MatchStatus.FULL_TIME.getValue(), MatchStatus.FULL_TIME_2.getValue(),
            MatchStatus.ENDED_RET.getValue(), MatchStatus.ENDED_WO.getValue()
    };

    private final TournamentApi api;
    private final TournamentCalendarItemsBuilder itemsBuilder;
    private final TournamentMatchesCacheManager matchesCacheManager;

    @Inject
    public TournamentCalendarSource(TournamentApi api,
            TournamentCalendarItemsBuilder itemsBuilder,
            TournamentMatchesCacheManager matchesCacheManager) {
        this.api = api;
        this.itemsBuilder = itemsBuilder;
        this.matchesCacheManager = matchesCacheManager;
    }

    public Observable<Boolean> getStages(TournamentStatsParams params) {
        // Server stages pass through matchesCacheManager.cache, whose return value continues the
        // stream, so caching runs before isOnlyFragment counts rows.
        Observable<List<TournamentStage>> network = api.getCalendar(params.getTournamentId(),
                params.getSeasonId(), params.getMonth())
                .subscribeOn(Schedulers.io())
                .doOnNext(stages -> Timber.d("Loading from server"))
                .map(stages -> matchesCacheManager.cache(stages, params));

        // The cached stream in getStages always reads the "fixtures" match type.
        Observable<List<TournamentStage>> cache = matchesCacheManager
                .queryStages(params, "fixtures")
                .subscribeOn(Schedulers.io())
                .doOnNext(stages -> Timber.d("Loading from DB"));

        if (matchesCacheManager.expired(params)) {
            return network.doOnNext(stages -> Timber.d("Cache expired. Loading from server"))
                    .onErrorResumeNext(throwable -> cache
                            .compose(RxUtils.transformEmptyList())
                            .switchIfEmpty(Observable.error(throwable))
                    ).map(stages -> isOnlyFragment(stages, params));
        } else {
            // Cache first while it is fresh; the server is asked only if the cache holds
            // no stages.
            return Observable.concat(cache, network)
                    .first(stages -> stages.size() > 0)
                    .map(stages -> isOnlyFragment(stages, params));
        }
    }

    /**
     * The stages argument is not read; the result comes only from cached rows matching the
     * tournament, the season and, when month is above 0, the month. It is true when either count
     * is zero: 5 past and 0 upcoming rows give true, 5 and 3 give false, and no rows at all give
     * true.
     */
    private Boolean isOnlyFragment(List<TournamentStage> stages, TournamentStatsParams params) {
        List<SQLOperator> conditions = new ArrayList<>();
        conditions.add(TournamentMatchCache_Table.tournamentId.eq(params.getTournamentId()));
        conditions.add(TournamentMatchCache_Table.seasonId.eq(params.getSeasonId()));
        if (params.getMonth() > 0) {
            conditions.add(TournamentMatchCache_Table.month.eq(params.getMonth()));
        }

        Where pastWhere = new Select(TournamentMatchCache_Table.stateId)
                .from(TournamentMatchCache.class)
                .where();
        pastWhere.andAll(conditions);
        // in(first, rest) matches FINISHED plus every value in the past array.
        pastWhere.and(TournamentMatchCache_Table.stateId.in(MatchStatus.FINISHED.getValue(), past));
        boolean noPastMatches = pastWhere.count() == 0;

        Where upcomingWhere = new Select(TournamentMatchCache_Table.stateId)
                .from(TournamentMatchCache.class)
                .where();
        upcomingWhere.andAll(conditions);
        // notIn over the same values counts the complement, so each matching row falls into
        // exactly one of the two counts.
        upcomingWhere.and(TournamentMatchCache_Table.stateId.notIn(MatchStatus.FINISHED.getValue(), past));
        boolean noUpcomingMatches = upcomingWhere.count() == 0;

        // Both count queries have already run, so the non-short-circuit OR changes nothing here.
        return noPastMatches | noUpcomingMatches;
    }

    /**
     * Unlike getStages, this never calls the server and has no expiry check.
     */
    public Observable<SparseArray<List<TournamentStage>>> getStagesFromCache(
            TournamentStatsParams params, String matchType) {
        return matchesCacheManager.queryStages(params, matchType)
                .subscribeOn(Schedulers.io())
                .doOnNext(stages -> Timber.d("Loading from DB"))
                .map(itemsBuilder::splitByState);
    }
}
