/*
 * Loads the MVP candidate players of one match and runs MvpHelper.normalize on each entry before
 * returning the array. withParams must be called first to set the match id. A null response is
 * passed through unchanged.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.match.legacy.util.MvpHelper;

public class MvpAllPlayersTask extends TaskBase<MvpPlayer[]> {
    private final LegacyMatchApi api;
    private long matchId;
    private boolean useCache;

    @Inject
    public MvpAllPlayersTask(LegacyMatchApi api) {
        this.api = api;
    }

    public MvpAllPlayersTask withParams(long matchId, boolean useCache) {
        this.matchId = matchId;
        this.useCache = useCache;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public MvpPlayer[] run(TaskContext context) throws Exception {
        MvpPlayer[] items = api.getMvpPlayers(matchId);

        // Null is returned as is, so callers must handle a missing array. Otherwise normalize is
        // applied to every element and the same array is returned.
        if (items != null) {
            for (MvpPlayer item : items) {
                MvpHelper.normalize(item);
            }
        }

        return items;
    }

    public static class Event extends BaseEvent<MvpPlayer[]> {
    }
}
