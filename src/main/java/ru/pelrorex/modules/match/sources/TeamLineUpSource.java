package ru.pelrorex.modules.match.sources;

import android.content.res.Resources;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.services.TeamApi;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.items.teamlineup.builders.TeamLineUpItemsBuilder;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Loads a team's players and turns them into the line-up list, grouped by amplua.
 */
public class TeamLineUpSource extends DataSource<Item, TeamParams> {

    private final TeamApi api;

    private final TeamLineUpItemsBuilder itemsBuilder;

    @Inject
    public TeamLineUpSource(TeamApi api, Resources resources) {
        this.api = api;
        itemsBuilder = new TeamLineUpItemsBuilder(resources);
    }

    /**
     * The request runs on the io scheduler. Building the items runs on the computation scheduler,
     * so subscribers receive the list off the main thread and must switch to it themselves.
     */
    @Override
    public Observable<List<Item>> getList(TeamParams params, boolean forceUpdate) {
        // There is no line-up cache: every call goes to the server.
        return api.getPlayers(params.getTeamTagId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(players -> itemsBuilder.withParams(params).build(players));
    }
}
