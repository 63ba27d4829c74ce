package ru.pelrorex.modules.match.legacy.entities;

/**
 * The football tournament leaderboards.
 */
public enum TournamentStatTypes {
    /**
     * Reordering these changes ordinal() and the order of values().
     */
    SCORERS, ASSISTANTS, FOULS
}
