/*
 * Fetches a player's career through LegacyPlayerApi as a task. A caller sets the tag id and type
 * with withParams. run then blocks on the API's observable and returns its first PlayerCareer, and
 * buildEvent supplies the Event type that carries that result.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public class PlayerCareerTask extends TaskBase<PlayerCareer> {

    private final LegacyPlayerApi api;
    /**
     * These fields hold whatever withParams last set and are read by run as they stand, so both
     * are 0 if withParams was never called.
     */
    private long tagId;
    private int type;

    @Inject
    public PlayerCareerTask(LegacyPlayerApi api) {
        this.api = api;
    }

    public PlayerCareerTask withParams(long tagId, int type) {
        this.tagId = tagId;
        this.type = type;
        return this;
    }

    @Override
    protected BaseEvent<PlayerCareer> buildEvent() {
        return new Event();
    }

    @Override
    public PlayerCareer run(TaskContext context) throws Exception {
        // toBlocking().first() waits on the calling thread for the first emitted item, and throws
        // if the observable errors or completes without emitting.
        return api.getCareer(tagId, type).toBlocking().first();
    }

    public static class Event extends BaseEvent<PlayerCareer> {}
}
