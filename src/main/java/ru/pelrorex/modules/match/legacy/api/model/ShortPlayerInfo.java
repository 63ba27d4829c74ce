/*
 * Summary of a player for a short profile: identity, sport, role code, avatar, birth date and body
 * measurements as strings, plus a nested Stat with aggregate counters. Both classes expose only
 * getters, so values are returned exactly as stored, without parsing or validation.
 */
package ru.pelrorex.modules.match.legacy.api.model;

public class ShortPlayerInfo {
    private long id;
    private int sportId;
    private String name;
    private int amplua;
    private String avatar;
    private String birthDate;
    private String height;
    private String weight;
    private Stat stat;

    public long getId() {
        return id;
    }

    public int getSportId() {
        return sportId;
    }

    public String getName() {
        return name;
    }

    public int getAmplua() {
        return amplua;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public Stat getStat() {
        return stat;
    }

    public static class Stat {
        private int matches;
        private int goals;
        private int goalPasses;
        private int whitewashMatch;
        /**
         * Kept as a float, unlike the integer counters above, because an average over matches can
         * be fractional.
         */
        private float averageConcededGoals;

        public int getMatches() {
            return matches;
        }

        public int getGoals() {
            return goals;
        }

        public int getGoalPasses() {
            return goalPasses;
        }

        public int getWhitewashMatch() {
            return whitewashMatch;
        }

        public float getAverageConcededGoals() {
            return averageConcededGoals;
        }
    }
}
