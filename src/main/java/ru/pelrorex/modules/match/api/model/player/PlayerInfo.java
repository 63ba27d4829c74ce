/*
 * Player profile data holder built with Lombok, with nested types for team lists, a single team
 * entry and season statistics. Fields hold biography, images, flags, team links and stats, and
 * Lombok supplies accessors, equals, hashCode and toString.
 */
package ru.pelrorex.modules.match.api.model.player;

import java.util.Arrays;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;
import ru.pelrorex.modules.match.legacy.api.model.Flag;

/**
 * Lombok compares the array fields by content in equals and hashCode, not by reference.
 */
@Data
public class PlayerInfo {
    /**
     * A getter but no setter is generated here, so callers can read id but not change it through
     * accessors.
     */
    @Setter(AccessLevel.NONE)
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
    private Flag[] flag;
    @Setter(AccessLevel.NONE)
    private int[] flagId;
    private String birthDate;
    private String birthCountry;
    private String ddate;
    private String height;
    private String weight;
    private int position;
    /**
     * Only a getter is exposed, and it returns the stored reference, so its inner arrays remain
     * reachable.
     */
    @Setter(AccessLevel.NONE)
    private PlayerInfo.Teams teams;
    private Team clubTeam;
    @Setter(AccessLevel.NONE)
    private Team nationalTeam;
    private int[] tournamentTypes;
    private PlayerInfo.Stat stat;

    @Data
    public static class Teams {
        @Setter(AccessLevel.NONE)
        private PlayerInfo.Team[] club;
        @Setter(AccessLevel.NONE)
        private PlayerInfo.Team[] national;
    }

    @Data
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

    /**
     * Counts are ints while the two averages are floats; nothing here derives the averages from
     * the counts.
     */
    @Data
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
