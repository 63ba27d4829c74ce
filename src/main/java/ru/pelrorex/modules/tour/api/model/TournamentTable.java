/*
 * Holds one tournament table: its id, name and category id, plus a list of per-entry standings
 * rows; Lombok @Data generates getters, setters, equals, hashCode and toString for both classes.
 */
package ru.pelrorex.modules.tour.api.model;

import java.util.List;

import lombok.Data;

@Data
public class TournamentTable {

    private long id;

    private String name;

    private long categoryId;

    private List<Command> commands;

    @Data
    public static class Command {

        private String groupName;

        private String conferenceName;

        private long id;

        private String name;

        private String logo;

        private int flagId;

        private int tagId;

        private int place;

        private int matches;

        private int wins;

        private int drawns;

        private int defeats;

        private int score;

        private int goals;

        private int conferencePlace;

        private int concededGoals;

        /**
         * Boxed, unlike the other numbers, so it can stay null, while the primitive fields default
         * to zero.
         */
        private Integer color;
    }

}
