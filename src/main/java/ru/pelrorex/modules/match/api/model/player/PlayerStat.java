/*
 * Groups a player's per-match stat rows with one aggregate row; both extend a shared set of
 * counters, and Lombok supplies accessors, equals and hashCode.
 */
package ru.pelrorex.modules.match.api.model.player;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Data
public class PlayerStat {

    private Match[] matches;

    private Stat allStat;

    /**
     * One match row: each team's name, flag, goals and id, plus the shared counters; callSuper
     * makes equality also compare those inherited counters.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Match extends BaseStat {
        private long id;
        private long date;
        private String firstTeamName;
        private int firstTeamFlagId;
        private String firstTeamFlagCountry;
        private int firstTeamGoal;
        private long firstTeamId;

        private String secondTeamName;
        private int secondTeamFlagId;
        private String secondTeamFlagCountry;
        private int secondTeamGoal;
        private long secondTeamId;

        /**
         * Lombok gives this field and the two tournament fields below getters but no setters, so
         * callers can read them but cannot assign them through the API.
         */
        @Setter(AccessLevel.NONE)
        private long playerTeamId;
        private String baseUrl;

        @Setter(AccessLevel.NONE)
        private long tournamentTagId;
        @Setter(AccessLevel.NONE)
        private String tournamentName;

        private int minuteStarted;
        private int minuteFinished;

    }

    @Data
    public static class BaseStat {
        private int minutes;
        private int seconds;
        private int goals;
        private int penalty;
        private int goalPasses;
        private int goalAndPass;
        private int yellowCards;
        private int redCards;
        private int plusminus;
        private int shtrafTime;
    }

    /**
     * Aggregate row that adds a match count and a Place value for several counters; callSuper
     * makes equality include the base counters.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Stat extends BaseStat {
        private int matches;
        private int minutesPlace;
        private int goalsPlace;
        private int goalPassesPlace;
        private int goalAndPassPlace;
        private int plusminusPlace;
        private int shtrafTimePlace;
    }
}
