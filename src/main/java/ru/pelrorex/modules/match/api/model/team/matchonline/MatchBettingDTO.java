/*
 * Pairs a bookmaker's details with that bookmaker's odds for a match. Every class here is
 * read-only, with Lombok getters, value-based equals and hashCode, and toString.
 */
package ru.pelrorex.modules.match.api.model.team.matchonline;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MatchBettingDTO {

    private BookmakerDTO bookmaker;
    private OddsDTO odds;

    @Getter
    @EqualsAndHashCode
    @ToString
    public static class BookmakerDTO {

        private long id;
        private String name;
        private String url;
        private String matchUrl;
        private String partnerUrl;
        private String logo;
        private String bonus;

    }

    @Getter
    @EqualsAndHashCode
    @ToString
    public static class OddsDTO {

        /**
         * The odds are held as strings, so any numeric use must parse them first.
         */
        private String firstTeamWin;
        private String secondTeamWin;
        private String draw;

    }

}
