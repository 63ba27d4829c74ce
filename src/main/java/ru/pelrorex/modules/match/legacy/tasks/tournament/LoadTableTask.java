/*
 * Loads the tournament table for one season from the legacy API and returns it as is, with no
 * conversion into items. run reads the season id stored by withParams, so it stays 0 until
 * withParams is called. buildEvent gives an empty Event subclass typed to the table.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

@Deprecated
public class LoadTableTask extends TaskBase<TournamentTable> {

    private final LegacyTournamentApi api;
    private int seasonId;

    @Inject
    public LoadTableTask(LegacyTournamentApi api) {
        this.api = api;
    }

    public LoadTableTask withParams(int seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    @Override
    protected BaseEvent<TournamentTable> buildEvent() {
        return new Event();
    }

    @Override
    public TournamentTable run(TaskContext context) throws Exception {
        return ApiHelper.execute(api.getTable(seasonId));
    }

    public static class Event extends BaseEvent<TournamentTable> {
    }
}
