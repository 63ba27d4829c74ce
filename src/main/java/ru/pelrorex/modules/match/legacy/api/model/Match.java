/*
 * Match model holding a tournament, home and guest teams, a display status text and a winner, on
 * top of TournamentMatch. Each Team wraps a MatchDTO.Command and adds a locally kept favorite
 * flag. Tournament and Team both implement Favorable, so favorite state can be set locally. The
 * nested Comparator orders matches by time and then by home team name.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import ru.pelrorex.modules.utils.CompareUtils;

public class Match extends TournamentMatch<Match.Tournament, Match.Team> {
    private Match.Tournament tournament;
    private Match.Team homeTeam;
    private Match.Team guestTeam;
    /**
     * Starts as UNKNOWN rather than null, and this class gives it no setter.
     */
    private ru.pelrorex.modules.match.legacy.util.MatchResult result = ru.pelrorex.modules.match.legacy.util.MatchResult.UNKNOWN;
    private CharSequence statusText;
    private Winner winner;

    public Match.Tournament getTournament() {
        return tournament;
    }

    public void setTournament(Match.Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public Match.Team getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(Match.Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    @Override
    public Match.Team getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(Match.Team guestTeam) {
        this.guestTeam = guestTeam;
    }

    public ru.pelrorex.modules.match.legacy.util.MatchResult getResult() {
        return result;
    }

    public CharSequence getStatusText() {
        return statusText;
    }

    public void setStatusText(CharSequence statusText) {
        this.statusText = statusText;
    }

    public Winner getWinner() {
        return winner;
    }

    public void setWinner(Winner winner) {
        this.winner = winner;
    }

    public static class Comparator implements java.util.Comparator<Match> {
        @Override
        public int compare(Match lhs, Match rhs) {
            // Earlier matches come first; ties are broken by a case-sensitive comparison of home
            // team names, so home teams "Arsenal" and "Chelsea" at the same time put Arsenal
            // first. On a tie, both home teams and their names must be non-null.
            int result = CompareUtils.compare(lhs.getTime(), rhs.getTime());
            if (result == 0) {
                result = lhs.getHomeTeam().getName().compareTo(rhs.getHomeTeam().getName());
            }
            return result;
        }
    }

    /**
     * A mutable tournament holding an id, a name and a locally set favorite flag.
     */
    public static class Tournament implements TournamentMatch.Tournament, Favorable {
        private boolean favorite;
        private long id;
        private String name;

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Team implements TournamentMatch.Team, Favorable {
        /**
         * Every team value except the favorite flag is read live from this command object.
         */
        private final MatchDTO.Command dto;
        private boolean favorite;

        public Team(MatchDTO.Command dto) {
            this.dto = dto;
        }

        public long getId() {
            return dto.getId();
        }

        public long getTagId() {
            return dto.getTagId();
        }

        @Override
        public String getName() {
            return dto.getName();
        }

        @Override
        public String getLogoUrl() {
            return dto.getLogo();
        }

        public int getScore() {
            return dto.getScore();
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        /**
         * Teams here never report a penalty score: the score is always 0, and hasPenaltyScore
         * returns false.
         */
        @Override
        public int getPenaltyScore() {
            return 0;
        }

        @Override
        public boolean hasPenaltyScore() {
            return false;
        }
    }
}
