package ru.pelrorex.modules.match.api.model.tournament;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One stage of a tournament's calendar (a round, a group, a play-off step) with its matches.
 */
@Data
public class TournamentStage {

    private String stageName;
    /**
     * Starts empty, so a stage whose JSON has no "matches" field gives an empty list, not null.
     */
    private List<Match> matches = new ArrayList<>();

    @Data
    public static class Match {
        private long id;
        private int attendance;
        /**
         * Kick-off time in seconds.
         */
        private long time;
        private String tournamentName;
        /**
         * True when only the date is known, not the kick-off time.
         */
        private boolean onlyDate;
        private int stateId;
        private String state;
        private int statusId;
        private String statusName;
        private Command command1;
        private Command command2;
    }

    @Data
    public static class Command {
        private String name;
        private String logo;
        private int score;
        private long tagId;
        private boolean otWin;
        private boolean penaltyWin;
        private boolean seriesWin;
    }
}
