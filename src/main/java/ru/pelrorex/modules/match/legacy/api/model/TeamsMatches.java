/*
 * Holds the head-to-head summary of two teams as read from JSON: the win and draw counters, plus
 * the past meetings, each with its tournament and both teams with their goals. FirstMatch is the
 * only nested type with a constructor, because FirstMatchDeserializer builds it from the "start"
 * value or returns null. The other nested classes have no constructors or setters and are filled
 * only by deserialization. Nothing is changed after reading.
 */
package ru.pelrorex.modules.match.legacy.api.model;

/**
 * Head-to-head record of two teams and their past matches.
 */
public class TeamsMatches {

    /** Null when the teams never met; see FirstMatchDeserializer. */
    private FirstMatch firstMatch;
    private int total;
    private int firstTeamWins;
    private int secondTeamWins;
    private int draws;
    /**
     * Which side won each meeting is given by its win string, which can be empty, so check it
     * before comparing it with "first" or "second".
     */
    private Match[] matches;

    public FirstMatch getFirstMatch() {
        return firstMatch;
    }

    public int getTotal() {
        return total;
    }

    public int getFirstTeamWins() {
        return firstTeamWins;
    }

    public int getSecondTeamWins() {
        return secondTeamWins;
    }

    public int getDraws() {
        return draws;
    }

    public Match[] getMatches() {
        return matches;
    }

    public static class FirstMatch {
        /**
         * Taken as a long straight from the JSON "start" value, with no conversion.
         */
        private long start;

        public FirstMatch(long start) {
            this.start = start;
        }

        public long getStart() {
            return start;
        }
    }

    public static class Match {
        private long id;
        private long start;
        private Tournament tournament;
        private Team firstTeam;
        private Team secondTeam;
        /** "first", "second" or empty. */
        private String win;

        public long getId() {
            return id;
        }

        public long getStart() {
            return start;
        }

        public Tournament getTournament() {
            return tournament;
        }

        public Team getFirstTeam() {
            return firstTeam;
        }

        public Team getSecondTeam() {
            return secondTeam;
        }

        public String getWin() {
            return win;
        }
    }

    /**
     * Used for both sides of a Match; tagId is kept apart from id, and either may be needed
     * depending on what the caller links to.
     */
    public static class Team {
        private long id;
        private long tagId;
        private String name;
        private int goals;

        public long getId() {
            return id;
        }

        public long getTagId() {
            return tagId;
        }

        public String getName() {
            return name;
        }

        public int getGoals() {
            return goals;
        }
    }

    public static class Tournament {
        private long id;
        private long tagId;
        private String name;

        public long getId() {
            return id;
        }

        public long getTagId() {
            return tagId;
        }

        public String getName() {
            return name;
        }
    }
}
