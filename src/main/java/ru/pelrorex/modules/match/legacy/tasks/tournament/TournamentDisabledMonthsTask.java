/*
 * Asks the legacy tournament API which months of a season are disabled and returns them as a list
 * of integers. The season id set in withParams is copied into the Event when it is built, so a
 * listener with several season requests in flight can match each result to its season. run unwraps
 * the response object in two null-safe steps.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentDisabledMonthResponse;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

/**
 * Loads the months of a tournament season that have no matches; the event tells which season it
 * is for.
 */
public class TournamentDisabledMonthsTask extends TaskBase<List<Integer>> {

    private final LegacyTournamentApi api;
    /**
     * Sent as the first request argument together with seasonId; both stay 0 until withParams is
     * called.
     */
    private long tag;
    private long seasonId;

    @Inject
    public TournamentDisabledMonthsTask(LegacyTournamentApi api) {
        this.api = api;
    }

    public TournamentDisabledMonthsTask withParams(long tag, long seasonId) {
        this.tag = tag;
        this.seasonId = seasonId;
        return this;
    }

    @Override
    protected Event buildEvent() {
        // The event takes whatever seasonId holds when buildEvent is called, so withParams must
        // come first or the event carries 0.
        return new Event(seasonId);
    }

    /**
     * A null body or list gives an empty list: every month enabled.
     */
    @Override
    public List<Integer> run(TaskContext context) throws Exception {
        TournamentDisabledMonthResponse response = ApiHelper.execute(api.getDisabledMonths(tag, seasonId));
        // Both a null response and a response whose list is null end as an empty list; a non-null
        // list is returned exactly as the server gave it.
        List<Integer> months = response != null ? response.getDisabledMonths() : null;
        return months != null ? months : Collections.<Integer>emptyList();
    }

    public static class Event extends BaseEvent<List<Integer>> {
        /**
         * Final, so a delivered event always names the season it was requested for.
         */
        private final long seasonId;

        public Event(long seasonId) {
            this.seasonId = seasonId;
        }

        public long getSeasonId() {
            return seasonId;
        }
    }
}
