/*
 * Holds a player's profile as plain read-only data: Lombok generates a getter for each field, and
 * equals, hashCode and toString over all fields, in the outer class and in the nested Teams, Team
 * and Stat classes. No setters or constructor arguments exist, so fields keep Java defaults (0,
 * null) unless set by reflection.
 */
package ru.pelrorex.modules.match.legacy.api.model.player;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.pelrorex.modules.match.legacy.api.model.Flag;

@Getter
@EqualsAndHashCode
@ToString
public class PlayerInfo {
    private long id;
    private long timestamp;
    private long tagId;
    private int sportId;
    private String playerName;
    private String name;
    private String nameLatin;
    private String surname;
    private String surnameLatin;
    private String altName;
    private String uaName;
    private int amplua;
    private String avatar;
    private String thumb;
    private String bgImage;
    /**
     * Lombok compares array fields such as flag and flagId by content, so two instances with equal
     * elements are equal even when the arrays are different objects.
     */
    private Flag[] flag;
    private int[] flagId;
    private String birthDate;
    private String birthCountry;
    private String ddate;
    private String height;
    private String weight;
    private int position;
    private Teams teams;
    /**
     * clubTeam is a single Team separate from teams.club, and nothing here ties it to an entry of
     * that array.
     */
    private Team clubTeam;
    private int[] tournamentTypes;
    private Stat stat;

    @Getter
    @EqualsAndHashCode
    @ToString
    public static class Teams {
        private Team[] club;
        private Team[] national;
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    public static class Team {
        private long tagId;
        private String tagUrl;
        private String name;
        private String nameLatin;
        private String amplua;
        private int ampluaId;
        private String logo;
        private String bigLogo;
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    public static class Stat {
        private int matches;
        private int goals;
        private int goalPasses;
        private int goalAndPass;
        private int yellowCards;
        private int whitewashMatch;
        private int concededGoals;
        private int plusMinus;
        private float averageGoals;
        private float averageConcededGoals;
    }
}
