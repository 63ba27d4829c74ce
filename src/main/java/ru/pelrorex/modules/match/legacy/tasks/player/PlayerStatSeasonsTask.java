/*
 * Loads the seasons for which a player has statistics as a task. withParams stores the id, and run
 * blocks on the API's observable and returns its first array. buildEvent supplies the Event type
 * that delivers that array.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.Season;
import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public class PlayerStatSeasonsTask extends TaskBase<Season[]> {

    private final LegacyPlayerApi api;
    /**
     * 0 by default; set it through withParams before run.
     */
    private long tagId;

    @Inject
    public PlayerStatSeasonsTask(LegacyPlayerApi api) {
        this.api = api;
    }

    public PlayerStatSeasonsTask withParams(long id) {
        this.tagId = id;
        return this;
    }

    @Override
    protected BaseEvent<Season[]> buildEvent() {
        return new Event();
    }

    @Override
    public Season[] run(TaskContext context) throws Exception {
        // first() waits on the calling thread for the first emitted array, and throws if the
        // observable errors or finishes without one.
        return api.getStatSeasons(tagId).toBlocking().first();
    }

    public static class Event extends BaseEvent<Season[]> {}
}
