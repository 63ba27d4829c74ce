/*
 * Loads a player's info as a task. withParams stores the id, run blocks on the API's observable
 * and returns its first PlayerInfo, and buildEvent returns the Event subclass that types the
 * result.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public class PlayerInfoTask extends TaskBase<PlayerInfo> {

    private final LegacyPlayerApi api;
    /**
     * Stays 0 if run is called without a prior withParams.
     */
    private long tagId;

    @Inject
    public PlayerInfoTask(LegacyPlayerApi api) {
        this.api = api;
    }

    public PlayerInfoTask withParams(long id) {
        this.tagId = id;
        return this;
    }

    @Override
    protected BaseEvent<PlayerInfo> buildEvent() {
        return new Event();
    }

    @Override
    public PlayerInfo run(TaskContext context) throws Exception {
        // Blocks the calling thread until the first item arrives, and throws if the stream fails
        // or ends empty.
        return api.getInfo(tagId).toBlocking().first();
    }

    public static class Event extends BaseEvent<PlayerInfo> {}
}
