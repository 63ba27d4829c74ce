/*
 * Fetches one team's statistics for a season and tournament, then turns them into list rows with a
 * sport-specific builder. withParams stores the request ids, the category that picks the sport and
 * the full flag. run sends only tagId, seasonId and tournamentId to the server; categoryId and
 * full are used only locally. Both builders are injected once and share the TeamStatBuilder type,
 * so run can choose between them on each call.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamStat;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;
import ru.pelrorex.modules.match.legacy.ui.builders.FootballTeamStatBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.HockeyTeamStatBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.TeamStatBuilder;

/**
 * Loads a team's statistics of one season and tournament and builds the table rows; hockey
 * teams get the hockey table, all others the football one. A null body gives no rows.
 */
public class TeamStatTask extends TaskBase<List<Item>> {

    private final OldTeamApi api;
    private final FootballTeamStatBuilder footballBuilder;
    private final HockeyTeamStatBuilder hockeyBuilder;

    /**
     * categoryId never reaches the server; run uses it only to pick the builder.
     */
    private long categoryId;
    private long tagId;
    private int seasonId;
    private long tournamentId;
    private boolean full;

    @Inject
    public TeamStatTask(OldTeamApi api, FootballTeamStatBuilder footballBuilder, HockeyTeamStatBuilder hockeyBuilder) {
        this.api = api;
        this.footballBuilder = footballBuilder;
        this.hockeyBuilder = hockeyBuilder;
    }

    /**
     * full asks for the wide table with every column.
     */
    public TeamStatTask withParams(long categoryId, long tagId, int seasonId, long tournamentId, boolean full) {
        this.categoryId = categoryId;
        this.tagId = tagId;
        this.seasonId = seasonId;
        this.tournamentId = tournamentId;
        this.full = full;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public List<Item> run(TaskContext context) throws Exception {
        // Checked for null before any builder is chosen, so builders never receive a null stat.
        TeamStat stat = ApiHelper.execute(api.getStat(tagId, seasonId, tournamentId));
        if (stat == null) {
            return Collections.emptyList();
        }
        // Any category for which isHockey is false gets the football table, including the 0 left
        // when withParams was never called.
        TeamStatBuilder builder = Categories.isHockey(categoryId) ? hockeyBuilder : footballBuilder;
        // full is passed on unchanged; the chosen builder decides which columns it yields.
        return builder.build(stat, full);
    }

    public static class Event extends BaseEvent<List<Item>> {
    }
}
