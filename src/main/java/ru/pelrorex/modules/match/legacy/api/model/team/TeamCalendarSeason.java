package ru.pelrorex.modules.match.legacy.api.model.team;

import ru.pelrorex.modules.match.legacy.api.model.Season;

/**
 * A season of a team's calendar; a season without tournaments is asked for by its start year.
 */
public class TeamCalendarSeason extends Season {

    /**
     * 0 when the response has no start year.
     */
    private int startYear;

    public int getStartYear() {
        return startYear;
    }
}
