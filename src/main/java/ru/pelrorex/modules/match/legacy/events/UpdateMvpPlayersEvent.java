package ru.pelrorex.modules.match.legacy.events;

import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;

/**
 * The best and worst players of a match as voted so far; either may be null.
 */
public class UpdateMvpPlayersEvent {

    /**
     * Lets a subscriber ignore updates for other matches.
     */
    public final long matchId;
    public final MvpPlayer bestPlayer;
    /**
     * Either player is null while nothing has been voted for it.
     */
    public final MvpPlayer worsePlayer;

    public UpdateMvpPlayersEvent(long matchId, MvpPlayer bestPlayer, MvpPlayer worsePlayer) {
        this.matchId = matchId;
        this.bestPlayer = bestPlayer;
        this.worsePlayer = worsePlayer;
    }
}
