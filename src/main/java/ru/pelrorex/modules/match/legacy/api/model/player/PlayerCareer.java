package ru.pelrorex.modules.match.legacy.api.model.player;

import lombok.Getter;

/**
 * A player's career: one line per season, team and tournament, and the totals. A season line has
 * the same counters as the totals.
 */
@Getter
public class PlayerCareer {

    private SeasonStat[] seasons;
    private PlayersStat playersAllStat;

    @Getter
    public static class PlayersStat {
        private int matches;
        private int goals;
        private int goalPasses;
        private int goalAndPass;
        private int yellowCards;
        private int redCards;
        private int plusminus;
        /** Saves percent as the server formats it. */
        private String savesPercent;
        private int whitewashMatch;
    }

    /**
     * Gson also reads inherited fields, so the season counters come from the same JSON names as
     * the totals.
     */
    @Getter
    public static class SeasonStat extends PlayersStat {
        private String name;
        private long teamTagId;
        private String teamName;
        /**
         * 0 when the line has no flag, since Gson leaves a missing int at its default.
         */
        private int flagId;
    }
}
