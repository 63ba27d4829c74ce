package ru.pelrorex.modules.match.legacy.api.model;

/**
 * Users' votes for the result of a match: home win, draw, guest win.
 */
public class MatchResult {

    /**
     * There are no setters or constructor arguments, so the counts stay 0 unless filled by
     * reflection, as Gson does.
     */
    private int homeTeam;
    private int draw;
    private int guestTeam;

    public int getHomeTeam() {
        return homeTeam;
    }

    public int getDraw() {
        return draw;
    }

    public int getGuestTeam() {
        return guestTeam;
    }
}
