/*
 * Copies a head-to-head record from TeamsMatches into Parcelable form: the start of the first
 * meeting, total games, wins for each side, draws and the list of past matches. Each past match
 * becomes a nested Match, which builds its own Tournament and two Team copies, so the whole tree
 * can be written with writeToParcel and rebuilt through the CREATOR fields. Every Parcel
 * constructor reads fields in the same order its writeToParcel writes them.
 */
package ru.pelrorex.modules.match.entities.matchonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.match.legacy.api.model.TeamsMatches;

public class TeamsMatchesHistory implements Parcelable {

    /**
     * Start of the first recorded meeting, or -1 when the source has none.
     */
    private long firstMatchStart;
    private int total;
    private int firstTeamWins;
    private int secondTeamWins;
    private int draws;

    /**
     * Holds one entry per source match, in source order.
     */
    private List<Match> matches;

    public TeamsMatchesHistory(TeamsMatches teamsMatches) {

        firstMatchStart = (teamsMatches.getFirstMatch() == null) ? -1 : teamsMatches.getFirstMatch().getStart();
        total = teamsMatches.getTotal();

        firstTeamWins = teamsMatches.getFirstTeamWins();
        secondTeamWins = teamsMatches.getSecondTeamWins();
        draws = teamsMatches.getDraws();

        // Sized to the source array, which must be non-null because the loop iterates it; an empty
        // array gives an empty list.
        matches = new ArrayList<>(teamsMatches.getMatches().length);
        for(TeamsMatches.Match match : teamsMatches.getMatches()) {
            matches.add(new Match(match));
        }
    }

    public long getFirstMatchStart() {
        return firstMatchStart;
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

    /**
     * Returns the stored list itself, so a caller's edits change this object and what it later
     * writes to a Parcel.
     */
    public List<Match> getMatches() {
        return matches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.firstMatchStart);
        dest.writeInt(this.total);
        dest.writeInt(this.firstTeamWins);
        dest.writeInt(this.secondTeamWins);
        dest.writeInt(this.draws);
        // writeTypedList writes the size and then each Match; createTypedArrayList below needs
        // Match.CREATOR to rebuild them in the same order.
        dest.writeTypedList(this.matches);
    }

    protected TeamsMatchesHistory(Parcel in) {
        this.firstMatchStart = in.readLong();
        this.total = in.readInt();
        this.firstTeamWins = in.readInt();
        this.secondTeamWins = in.readInt();
        this.draws = in.readInt();
        this.matches = in.createTypedArrayList(Match.CREATOR);
    }

    public static final Parcelable.Creator<TeamsMatchesHistory> CREATOR = new Parcelable.Creator<TeamsMatchesHistory>() {
        @Override
        public TeamsMatchesHistory createFromParcel(Parcel source) {
            return new TeamsMatchesHistory(source);
        }

        @Override
        public TeamsMatchesHistory[] newArray(int size) {
            return new TeamsMatchesHistory[size];
        }
    };

    /**
     * One past meeting: its id, its start, its tournament, both teams and the source's win value,
     * which is kept as a string exactly as received.
     */
    public static class Match implements Parcelable {

        private long id;
        private long start;

        private Tournament tournament;
        private Team homeTeam;
        private Team guestTeam;

        private String win;

        /**
         * Builds new Tournament and Team copies, so the source tournament, first team and second
         * team must all be non-null. The first team becomes homeTeam and the second becomes
         * guestTeam.
         */
        public Match(TeamsMatches.Match match) {

            id = match.getId();
            start = match.getStart();
            tournament = new Tournament(match.getTournament());
            homeTeam = new Team(match.getFirstTeam());
            guestTeam = new Team(match.getSecondTeam());
            win = match.getWin();

        }

        public long getId() {
            return id;
        }

        public long getStart() {
            return start;
        }

        public Tournament getTournament() {
            return tournament;
        }

        public Team getHomeTeam() {
            return homeTeam;
        }

        public Team getGuestTeam() {
            return guestTeam;
        }

        public String getWin() {
            return win;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.start);
            dest.writeParcelable(this.tournament, flags);
            dest.writeParcelable(this.homeTeam, flags);
            dest.writeParcelable(this.guestTeam, flags);
            dest.writeString(this.win);
        }

        /**
         * Each nested object is read with its own class's loader and comes back as a fresh
         * instance, in write order.
         */
        protected Match(Parcel in) {
            this.id = in.readLong();
            this.start = in.readLong();
            this.tournament = in.readParcelable(Tournament.class.getClassLoader());
            this.homeTeam = in.readParcelable(Team.class.getClassLoader());
            this.guestTeam = in.readParcelable(Team.class.getClassLoader());
            this.win = in.readString();
        }

        public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
            @Override
            public Match createFromParcel(Parcel source) {
                return new Match(source);
            }

            @Override
            public Match[] newArray(int size) {
                return new Match[size];
            }
        };
    }

    /**
     * One side of a past match: its ids, its name and the goals it scored in that match.
     */
    public static class Team implements Parcelable {

        private long id;
        private long tagId;

        private String name;

        private int goals;

        public Team(TeamsMatches.Team team) {

            id = team.getId();
            tagId = team.getTagId();

            name = team.getName();
            goals = team.getGoals();
        }

        public String getName() {
            return name;
        }

        public int getGoals() {
            return goals;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.tagId);
            dest.writeString(this.name);
            dest.writeInt(this.goals);
        }

        protected Team(Parcel in) {
            this.id = in.readLong();
            this.tagId = in.readLong();
            this.name = in.readString();
            this.goals = in.readInt();
        }

        public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
            @Override
            public Team createFromParcel(Parcel source) {
                return new Team(source);
            }

            @Override
            public Team[] newArray(int size) {
                return new Team[size];
            }
        };
    }

    /**
     * The tournament a past match belonged to, with its ids and name.
     */
    public static class Tournament implements Parcelable {

        private long id;
        private long tagId;

        private String name;

        public Tournament(TeamsMatches.Tournament tournament) {

            id = tournament.getId();
            tagId = tournament.getTagId();

            name = tournament.getName();
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.tagId);
            dest.writeString(this.name);
        }

        protected Tournament(Parcel in) {
            this.id = in.readLong();
            this.tagId = in.readLong();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Tournament> CREATOR = new Parcelable.Creator<Tournament>() {
            @Override
            public Tournament createFromParcel(Parcel source) {
                return new Tournament(source);
            }

            @Override
            public Tournament[] newArray(int size) {
                return new Tournament[size];
            }
        };
    }
}
