/*
 * Loads a team's statistics for one season and tournament from the API and turns the response into
 * list items with TeamStatsItemBuilder. The builder lives in a field and is given the params
 * before each request, so build runs with the params of the latest getList call; forceUpdate is
 * not used.
 */
package ru.pelrorex.modules.match.sources;

import android.content.res.Resources;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.services.TeamApi;
import ru.pelrorex.modules.match.sources.params.TeamStatsParams;
import ru.pelrorex.modules.match.ui.items.teamstats.builders.TeamStatsItemBuilder;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TeamStatsSource extends DataSource<Item, TeamStatsParams> {

    private TeamApi api;

    private TeamStatsItemBuilder teamStatsItemBuilder;

    @Inject
    public TeamStatsSource(TeamApi api, Resources resources) {
        this.api = api;
        teamStatsItemBuilder = new TeamStatsItemBuilder(resources);
    }

    @Override
    public Observable<List<Item>> getList(TeamStatsParams params, boolean forceUpdate) {
        // Must run before the request so that the builder already holds these params when the map
        // step calls build.
        teamStatsItemBuilder.withParams(params);

        return api.getStat(params.getTeamTagId(), params.getSeasonId(), params.getTournamentId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(teamStatsItemBuilder::build);
    }
}
