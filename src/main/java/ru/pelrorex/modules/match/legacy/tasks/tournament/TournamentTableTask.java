/*
 * Loads a season's tournament table and turns it into UI items in one run, combining the API call
 * of LoadTableTask with the builder used by BuildTableTask. run builds items only when the table's
 * getCommands has entries, and otherwise returns an immutable empty list. The wide flag from
 * withParams is passed to the builder and is also carried on the Event together with the result.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentTableBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TournamentTableTask extends TaskBase<List<Item>> {

    private final LegacyTournamentApi api;
    private final TournamentTableBuilder builder;

    private int seasonId;
    private boolean isWide;

    @Inject
    public TournamentTableTask(LegacyTournamentApi api, TournamentTableBuilder builder) {
        this.api = api;
        this.builder = builder;
    }

    public TournamentTableTask withParams(int seasonId, boolean isWide) {
        this.seasonId = seasonId;
        this.isWide = isWide;
        return this;
    }

    @Override
    public List<Item> run(TaskContext context) throws Exception {
        TournamentTable table = ApiHelper.execute(api.getTable(seasonId));
        // For example, a table whose getCommands is null or empty gives an empty list, and the
        // builder is never called.
        return !CollectionUtils.emptyOrNull(table.getCommands()) ?
               builder.build(table, isWide) :
               Collections.emptyList();
    }

    @Override
    protected Event buildEvent() {
        return new Event(isWide);
    }

    public static class Event extends BaseEvent<List<Item>> {
        public final boolean isWide;

        public Event(boolean isWide) {
            this.isWide = isWide;
        }
    }
}
