/*
 * Fetches the statistics of one tournament season from the legacy API and returns the model
 * unchanged, with no item building. withParams must be called first to set both ids, because run
 * reads the fields directly and they default to 0. buildEvent hands back an empty Event subclass
 * typed to the statistics model.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public class TournamentStatTask extends TaskBase<TournamentStat> {

    private final LegacyTournamentApi api;

    private long tournamentId;
    private int seasonId;

    @Inject
    public TournamentStatTask(LegacyTournamentApi api) {
        this.api = api;
    }

    public TournamentStatTask withParams(long tournamentId, int seasonId) {
        this.tournamentId = tournamentId;
        this.seasonId = seasonId;
        return this;
    }

    @Override
    public TournamentStat run(TaskContext context) throws Exception {
        return ApiHelper.execute(api.getStat(tournamentId, seasonId));
    }

    @Override
    protected BaseEvent<TournamentStat> buildEvent() {
        return new Event();
    }

    public static class Event extends BaseEvent<TournamentStat> {
    }
}
