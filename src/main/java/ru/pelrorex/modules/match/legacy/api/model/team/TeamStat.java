/*
 * Team statistics split into per-player rows and per-goalkeeper rows, plus one aggregate for each
 * group. Counters shared by both groups sit in BaseStat, and PlayersStat and GoalkeepersStat add
 * outfield and goalkeeper counters. Player and Goalkeeper extend these, so each row carries the
 * same counters as the aggregate plus identity fields.
 */
package ru.pelrorex.modules.match.legacy.api.model.team;

import lombok.AccessLevel;
import lombok.Getter;
import ru.pelrorex.modules.match.legacy.api.model.Flag;

@Getter
public class TeamStat {

    private Player[] players;
    private Goalkeeper[] goalkeepers;
    /**
     * The getter is suppressed so the aggregate is read through getPlayersStat rather than under
     * the field name.
     */
    @Getter(AccessLevel.NONE)
    private PlayersStat playersAllStat;
    @Getter(AccessLevel.NONE)
    private GoalkeepersStat goalkeepersAllStat;

    public PlayersStat getPlayersStat() {
        return playersAllStat;
    }

    public GoalkeepersStat getGoalkeepersStat() {
        return goalkeepersAllStat;
    }

    /**
     * Public, so the counters its subclasses inherit can be read outside this class.
     */
    @Getter
    public static class BaseStat {
        private int matches;
        /**
         * minutes is kept as text, unlike the other counters, which are ints.
         */
        private String minutes;
        private int wasReplaced;
        private int replaced;
        private int goalPasses;
        private int yellowCards;
        private int redCards;
    }

    @Getter
    public static class PlayersStat extends BaseStat {
        private int goals;
        private int penalty;
        private int goalAndPass;
    }

    @Getter
    public static class GoalkeepersStat extends BaseStat {
        private int concededGoals;
        private int concededPenalty;
        private int whitewashMatch;
    }

    @Getter
    public static class Player extends PlayersStat {
        private long tagId;
        private String name;
        private int number;
        @Getter(AccessLevel.NONE)
        private Flag[] flag;
        private int plusminus;
        /**
         * shtrafTime is a boxed Integer, so it can be null where the int fields default to 0.
         */
        private Integer shtrafTime;

        public Flag[] getFlags() {
            return flag;
        }
    }

    @Getter
    public static class Goalkeeper extends GoalkeepersStat {
        private long tagId;
        private String name;
        private int number;
        @Getter(AccessLevel.NONE)
        private Flag[] flag;
        private String concededGoalsAvg;
        private Integer gkPreciseStrikes;
        private int saves;
        private float savesPercent;

        public Flag[] getFlags() {
            return flag;
        }
    }
}
