/*
 * Requests a team's matches for one season, narrowed by year when one is given, and returns them
 * as the task result that Event carries. Callers set the tag, season and year through withParams
 * before running, because run reads these fields only when it runs.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamMatch;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

/**
 * Loads a team's matches of one season; a null year leaves the year out of the request. A null
 * body becomes an empty array.
 */
public class TeamCalendarTask extends TaskBase<TeamMatch[]> {

    private final OldTeamApi api;
    private long tagId;
    private int seasonId;
    private Integer year;

    @Inject
    public TeamCalendarTask(OldTeamApi api) {
        this.api = api;
    }

    /**
     * year stays boxed so that callers can pass null; tagId and seasonId stay 0 if withParams is
     * never called.
     */
    public TeamCalendarTask withParams(long tagId, int seasonId, Integer year) {
        this.tagId = tagId;
        this.seasonId = seasonId;
        this.year = year;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public TeamMatch[] run(TaskContext context) throws Exception {
        TeamMatch[] matches = ApiHelper.execute(api.getCalendar(tagId, seasonId, year));
        // Listeners get an array they can always iterate without a null check; a null body gives
        // length 0.
        return matches != null ? matches : new TeamMatch[0];
    }

    public static class Event extends BaseEvent<TeamMatch[]> {
    }
}
