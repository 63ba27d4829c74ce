/*
 * Holds a player's career statistics as per-season rows plus one overall total. Lombok @Data
 * supplies accessors, equals, hashCode and toString for each class.
 */
package ru.pelrorex.modules.match.api.model.player;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

@Data
public class PlayerCareer {

    /**
     * Without a setter call this stays null; there is no empty-array default.
     */
    private SeasonStat[] seasons;
    private PlayersStat playersAllStat;

    @Data
    public static class SeasonStat {

        private long id;
        /**
         * AccessLevel.NONE drops the generated setter, so this field and the other marked identity
         * fields are exposed only through getters.
         */
        @Setter(AccessLevel.NONE)
        private String name;
        @Setter(AccessLevel.NONE)
        private long tournamentTagId;
        @Setter(AccessLevel.NONE)
        private String tournamentName;
        @Setter(AccessLevel.NONE)
        private long teamTagId;
        @Setter(AccessLevel.NONE)
        private String teamName;
        @Setter(AccessLevel.NONE)
        private int flagId;
        @Setter(AccessLevel.NONE)
        private String flagCountry;
        private String teamLogo;
        private int matches;
        private int goals;
        private int penalty;
        private int goalPasses;
        private int goalAndPass;
        private int yellowCards;
        private int redCards;
        private int plusminus;
        private int shtrafTime;
        /**
         * Unlike the integer counters, the saves percentage is kept as a String.
         */
        private String savesPercent;
        private int whitewashMatch;

    }

    /**
     * Uses the same counters as SeasonStat, adds minutes, and has no season, tournament or team
     * fields.
     */
    @Data
    public static class PlayersStat {

        private int matches;
        private int minutes;
        private int goals;
        private int penalty;
        private int goalPasses;
        private int goalAndPass;
        private int yellowCards;
        private int redCards;
        private int plusminus;
        private int shtrafTime;
        private String savesPercent;
        private int whitewashMatch;

    }

}
