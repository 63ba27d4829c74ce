/*
 * Holds a player's per-match statistics and a totals record; both read the counters declared in
 * BaseStat through its getters.
 */
package ru.pelrorex.modules.match.legacy.api.model.player;

import lombok.Getter;

public class PlayerStat {
    @Getter private Match[] matches;
    private Stat allStat;

    /**
     * allStat is read through getStat instead of a generated getAllStat, and this returns null
     * when the field was never set.
     */
    public Stat getStat() {
        return allStat;
    }

    public static class BaseStat {
        @Getter private int minutes;
        @Getter private int goals;
        @Getter private int goalPasses;
        @Getter private int goalAndPass;
        @Getter private int yellowCards;
        @Getter private int redCards;
        @Getter private int plusminus;
        @Getter private int shtrafTime;
    }

    public static class Stat extends BaseStat {}

    @Getter
    public static class Match extends BaseStat {
        private long id;
        private long date;
        private String firstTeamName;
        private int firstTeamGoal;
        private String secondTeamName;
        private int secondTeamGoal;
    }
}
