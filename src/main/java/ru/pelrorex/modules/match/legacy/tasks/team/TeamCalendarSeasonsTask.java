/*
 * Fetches the calendar seasons of one tag through the old team API and returns them as the task
 * result, which is delivered in the Event that buildEvent makes. withParams has to run before the
 * task does, because run reads tagId when it runs and an unset id stays 0.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamCalendarSeason;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

/**
 * Loads the seasons of a team's calendar, as the server orders them.
 */
public class TeamCalendarSeasonsTask extends TaskBase<TeamCalendarSeason[]> {

    private final OldTeamApi api;
    private long tagId;

    @Inject
    public TeamCalendarSeasonsTask(OldTeamApi api) {
        this.api = api;
    }

    public TeamCalendarSeasonsTask withParams(long tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public TeamCalendarSeason[] run(TaskContext context) throws Exception {
        // No null check here: whatever execute returns, null included, becomes the result.
        return ApiHelper.execute(api.getCalendarSeasons(tagId));
    }

    public static class Event extends BaseEvent<TeamCalendarSeason[]> {
    }
}
