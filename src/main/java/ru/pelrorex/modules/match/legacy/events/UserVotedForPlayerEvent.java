package ru.pelrorex.modules.match.legacy.events;

/**
 * The user voted for the best (bestMode) or the worst player of a match.
 */
public class UserVotedForPlayerEvent {

    public final long matchId;
    /**
     * True for the best-player vote, false for the worst.
     */
    public final boolean bestMode;

    public UserVotedForPlayerEvent(long matchId, boolean bestMode) {
        this.matchId = matchId;
        this.bestMode = bestMode;
    }
}
