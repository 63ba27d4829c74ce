/*
 * Sends a vote for or against a player in a match's MVP voting and returns the API's Boolean
 * answer. withParams sets the match, the player and the isBad flag that run reads. buildEvent also
 * reads the player id, so withParams must come before the event is built.
 */
package ru.pelrorex.modules.match.legacy.tasks.mvp;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public class MvpVoteTask extends TaskBase<Boolean> {
    private final LegacyMatchApi api;

    private long matchId;
    private long playerId;
    private boolean isBad;

    @Inject
    public MvpVoteTask(LegacyMatchApi api) {
        this.api = api;
    }

    public MvpVoteTask withParams(long matchId, long playerId, boolean isBad) {
        this.matchId = matchId;
        this.playerId = playerId;
        this.isBad = isBad;
        return this;
    }

    @Override
    protected Event buildEvent() {
        // The event is marked sticky and carries the voted player id alongside the result.
        Event event = new Event();
        event.setSticky(true);
        event.setPlayerId(playerId);
        return event;
    }

    @Override
    public Boolean run(TaskContext taskContext) throws Exception {
        return api.voteForMvp(matchId, playerId, isBad);
    }

    public static class Event extends BaseEvent<Boolean> {
        private long playerId;

        public long getPlayerId() {
            return playerId;
        }

        public void setPlayerId(long playerId) {
            this.playerId = playerId;
        }
    }
}
