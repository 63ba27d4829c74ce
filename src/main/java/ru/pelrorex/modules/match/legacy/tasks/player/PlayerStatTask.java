/*
 * Fetches a player's statistics for one season and, optionally, one tournament as a task.
 * withParams sets the tag id, season id and tournament id, and run passes all three to the API and
 * blocks for the first PlayerStat. buildEvent provides the Event type that carries the result.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public class PlayerStatTask extends TaskBase<PlayerStat> {

    private final LegacyPlayerApi api;
    /**
     * Primitive fields default to 0 and the tournament id to null until withParams sets them.
     */
    private long tagId;
    private int seasonId;
    /**
     * Boxed, so a caller may pass null here; it reaches getStat unchanged.
     */
    private Long tournamentId;

    @Inject
    public PlayerStatTask(LegacyPlayerApi api) {
        this.api = api;
    }

    public PlayerStatTask withParams(long tagId, int seasonId, Long tournamentId) {
        this.tagId = tagId;
        this.seasonId = seasonId;
        this.tournamentId = tournamentId;
        return this;
    }

    @Override
    protected BaseEvent<PlayerStat> buildEvent() {
        return new Event();
    }

    @Override
    public PlayerStat run(TaskContext context) throws Exception {
        // Blocks the calling thread for the first emitted PlayerStat, and throws if the stream
        // fails or ends without one.
        return api.getStat(tagId, seasonId, tournamentId).toBlocking().first();
    }

    public static class Event extends BaseEvent<PlayerStat> {}
}
