/*
 * Loads one tournament's info through the legacy tournament API and publishes it through Event.
 * The flag set in withParams decides whether the id is looked up as a tag or as a tournament id.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentInfo;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

/**
 * Loads a tournament's info by its tag id or by its own id.
 */
public class TournamentInfoTask extends TaskBase<TournamentInfo> {

    private final LegacyTournamentApi api;
    private long id;
    /**
     * When true, id is treated as a tag id and getInfoByTag is called; otherwise id is the
     * tournament's own id.
     */
    private boolean isTag;

    @Inject
    public TournamentInfoTask(LegacyTournamentApi api) {
        this.api = api;
    }

    public TournamentInfoTask withParams(long id, boolean isTag) {
        this.id = id;
        this.isTag = isTag;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public TournamentInfo run(TaskContext context) throws Exception {
        // Only the chosen call is made, and its result is returned just as execute gives it.
        return ApiHelper.execute(isTag ? api.getInfoByTag(id) : api.getInfoById(id));
    }

    public static class Event extends BaseEvent<TournamentInfo> {
    }
}
