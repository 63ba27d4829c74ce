/*
 * Loads a match's statistics and builds line-up list items from them. withParams sets the match id
 * that run reads. run fetches the stat and picks the football or the hockey builder by the stat's
 * category.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.match.legacy.ui.builders.FootballMatchLineUpBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.HockeyMatchLineUpBuilder;

public class MatchLineUpTask extends TaskBase<List<Item>> {

    private final LegacyMatchApi api;
    private final FootballMatchLineUpBuilder footballBuilder;
    private final HockeyMatchLineUpBuilder hockeyBuilder;

    private long matchId;

    @Inject
    public MatchLineUpTask(
        LegacyMatchApi api,
        FootballMatchLineUpBuilder footballBuilder,
        HockeyMatchLineUpBuilder hockeyBuilder) {

        this.api = api;
        this.footballBuilder = footballBuilder;
        this.hockeyBuilder = hockeyBuilder;
    }

    /**
     * Must be called before the task runs; without it matchId stays 0 and run requests stats for
     * match 0.
     */
    public MatchLineUpTask withParams(long matchId) {
        this.matchId = matchId;

        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public List<Item> run(TaskContext context) throws Exception {
        MatchStat stat = api.getStat(matchId);

        // Only the football category id selects the football builder. Any other category, not just
        // hockey, goes to the hockey builder.
        return stat.getCategoryId() == Categories.FOOTBALL.id ? footballBuilder.build(stat) : hockeyBuilder.build(stat);
    }

    public static class Event extends BaseEvent<List<Item>> { }
}
