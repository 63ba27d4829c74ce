/*
 * Holds the lineups of both teams and a flag for whether they should be shown. Each team keeps its
 * reserves as stored data and its main player list as a separately set, transient field.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchArrangement {
    /**
     * Mapped explicitly to the "showArrangement" key. isShow and shouldBeShown both return this
     * value.
     */
    @SerializedName("showArrangement") private boolean showArrangement;
    /**
     * command1 is returned as the home team and command2 as the guest team.
     */
    private Team command1;
    private Team command2;

    public boolean isShow() {
        return showArrangement;
    }

    public Team getHomeTeam() {
        return command1;
    }

    public Team getGuestTeam() {
        return command2;
    }

    public void setShow(boolean show) {
        this.showArrangement = show;
    }

    public boolean shouldBeShown() {
        return showArrangement;
    }

    public static class Team {
        private String name;
        private List<ArrangementPlayer> reserve;
        /**
         * Transient, so serialization leaves it null until setPlayers fills it.
         */
        private transient List<ArrangementPlayer> players;

        public String getName() {
            return name;
        }

        public List<ArrangementPlayer> getPlayers() {
            return players;
        }

        public void setPlayers(List<ArrangementPlayer> players) {
            this.players = players;
        }

        public List<ArrangementPlayer> getReservePlayers() {
            return reserve;
        }
    }
}
