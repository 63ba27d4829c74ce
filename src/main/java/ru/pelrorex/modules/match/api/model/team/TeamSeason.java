/*
 * Holds one season of a team: a numeric id, a name whose first four characters are a year, and the
 * tournaments played in it. Seasons sort newest first by that year, while equals and hashCode use
 * the id, the name and the tournament list together.
 */
package ru.pelrorex.modules.match.api.model.team;

import java.util.List;

public class TeamSeason implements Comparable<TeamSeason> {
    private long id;
    private String name;
    private List<TeamSeasonTournament> tournaments;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TeamSeasonTournament> getTournaments() {
        return tournaments;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTournaments(List<TeamSeasonTournament> tournaments) {
        this.tournaments = tournaments;
    }

    /**
     * Orders seasons by descending start year. For names 2023/24 and 2021/22, the other's year
     * minus this one's gives 2021 - 2023 = -2, so the 2023 season sorts first. Two seasons with
     * the same year compare as 0 whatever their ids.
     */
    public int compareTo(TeamSeason o) {
        return parseYear(o.getName()) - parseYear(name);
    }

    /**
     * Needs a non-null name of at least four characters that begins with digits; otherwise
     * substring or parseInt throws.
     */
    private int parseYear(String name) {
        return Integer.parseInt(name.substring(0, 4));
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TeamSeason.class != o.getClass()) return false;

        TeamSeason that = (TeamSeason) o;

        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null)return false;
        if (tournaments != null ? !tournaments.equals(that.tournaments) : that.tournaments != null) return false;

        return true;
    }

    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (tournaments != null ? tournaments.hashCode() : 0);
        return result;
    }

    public static class TeamSeasonTournament {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
