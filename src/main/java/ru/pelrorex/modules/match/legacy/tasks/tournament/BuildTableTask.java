/*
 * Turns an already loaded tournament table into a list of UI items by handing it to the injected
 * table builder. Callers set the table and two layout flags through withParams, and run passes
 * them to the builder unchanged. buildEvent returns an empty Event subclass typed to the item
 * list.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentTableBuilder;

@Deprecated
public class BuildTableTask extends TaskBase<List<Item>> {

    private final TournamentTableBuilder builder;

    private TournamentTable table;
    private boolean byConference;
    private boolean isWide;

    @Inject
    public BuildTableTask(TournamentTableBuilder builder) {
        this.builder = builder;
    }

    /**
     * Stores the inputs for the next run and returns this so the call can be chained after
     * injection. Until this is called the table is null and both flags are false.
     */
    public BuildTableTask withParams(TournamentTable table,
                                     boolean byConference,
                                     boolean isWide) {
        this.table = table;
        this.byConference = byConference;
        this.isWide = isWide;
        return this;
    }

    @Override
    protected BaseEvent<List<Item>> buildEvent() {
        return new Event();
    }

    @Override
    public List<Item> run(TaskContext context) throws Exception {
        return builder.build(table, byConference, isWide);
    }

    public static class Event extends BaseEvent<List<Item>> {
    }
}
