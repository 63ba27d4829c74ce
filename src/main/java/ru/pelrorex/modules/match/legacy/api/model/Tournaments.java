package ru.pelrorex.modules.match.legacy.api.model;

/**
 * The match centre's tournaments of one day.
 */
public class Tournaments {

    private TournamentData[] tournaments;

    /**
     * Null, not empty, when the response has no "tournaments" field.
     */
    public TournamentData[] get() {
        return tournaments;
    }
}
