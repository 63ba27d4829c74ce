/*
 * Parcelable match model that carries a match's category, tournament, score and both teams'
 * lineups and goals between Android components. MatchStat, its Command teams, their Player entries
 * and their Goal entries each write their fields to a Parcel and read them back in the same order,
 * with the superclass part first. The Creator constants rebuild instances through the Parcel
 * constructors. Booleans travel as ints of 1 or 0, and nested objects go through readParcelable,
 * readList or readParcelableArray with their own class loaders. Player and Goal define equality by
 * identifiers, so duplicate entries compare equal in lists and sets.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchStat extends BaseMatch<MatchStat.Command> {
    private long categoryId;
    private String categoryName;
    private long tournamentId;
    private String tournamentName;
    private int stat;
    private int playoffType;
    private String broadcast;
    private String rates;
    private String score;
    private String firstTeamGoals;
    private String secondTeamGoals;
    private int tournamentStat;
    private Command command1;
    private Command command2;

    /**
     * Required by the Parcelable contract; Android looks up this static field to recreate a
     * MatchStat from a Parcel.
     */
    public static final Parcelable.Creator<MatchStat> CREATOR = new Parcelable.Creator<MatchStat>() {
        public MatchStat createFromParcel(Parcel in) {
            return new MatchStat(in);
        }

        public MatchStat[] newArray(int size) {
            return new MatchStat[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the BaseMatch part
     * consumed by super(in); adding, removing or moving a read without the matching write shifts
     * every later value onto the wrong bytes.
     */
    public MatchStat(Parcel in) {
        super(in);
        categoryId = in.readLong();
        categoryName = in.readString();
        tournamentId = in.readLong();
        tournamentName = in.readString();
        stat = in.readInt();
        playoffType = in.readInt();
        broadcast = in.readString();
        rates = in.readString();
        score = in.readString();
        firstTeamGoals = in.readString();
        secondTeamGoals = in.readString();
        tournamentStat = in.readInt();
        // Each team is read with Command's class loader so its Creator can be found; a team
        // written as null reads back as null.
        command1 = in.readParcelable(Command.class.getClassLoader());
        command2 = in.readParcelable(Command.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass part is written first, mirroring super(in) in the constructor.
        super.writeToParcel(out, flags);
        out.writeLong(categoryId);
        out.writeString(categoryName);
        out.writeLong(tournamentId);
        out.writeString(tournamentName);
        out.writeInt(stat);
        out.writeInt(playoffType);
        out.writeString(broadcast);
        out.writeString(rates);
        out.writeString(score);
        out.writeString(firstTeamGoals);
        out.writeString(secondTeamGoals);
        out.writeInt(tournamentStat);
        out.writeParcelable(command1, flags);
        out.writeParcelable(command2, flags);
    }

    /**
     * Both accessors override BaseMatch's getters, returning the teams typed as MatchStat.Command
     * through the generic parameter.
     */
    @Override
    public Command getCommand1() {
        return command1;
    }

    @Override
    public Command getCommand2() {
        return command2;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * One team's side of the match: penalty result, lineup and goals, stored in the parcel after
     * the BaseCommand fields.
     */
    public static class Command extends BaseCommand {
        private boolean penaltyWin;
        private int penaltyScore;
        private List<Player> players;
        /**
         * Inside MatchStat this name resolves to the nested MatchStat.Goal, not to the
         * package-level Goal that MatchOnlineState uses.
         */
        private List<Goal> goals;

        public static final Parcelable.Creator<Command> CREATOR = new Parcelable.Creator<Command>() {
            @Override
            public Command createFromParcel(Parcel source) {
                return new Command(source);
            }

            @Override
            public Command[] newArray(int size) {
                return new Command[size];
            }
        };

        public Command(Parcel in) {
            super(in);
            // Any stored int other than 1 reads as false; writeToParcel only writes 1 or 0.
            penaltyWin = in.readInt() == 1;
            penaltyScore = in.readInt();
            // Fresh ArrayLists are filled by readList, so players and goals are not null after
            // unparceling, even when empty.
            players = new ArrayList<>();
            in.readList(players, Player.class.getClassLoader());
            goals = new ArrayList<>();
            in.readList(goals, Goal.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(penaltyWin ? 1 : 0);
            dest.writeInt(penaltyScore);
            dest.writeList(players);
            dest.writeList(goals);
        }

        public List<Player> getPlayers() {
            return players;
        }
    }

    /**
     * One player line from a team's lineup with per-match counters; the parcel order follows
     * writeToParcel, not the order the fields are declared in.
     */
    public static class Player implements Parcelable {
        private String name;
        private String firstName;
        private String lastName;
        private int amplua;
        private long tagId;
        private String mins;
        private int goals;
        private int passes;
        private int yellowCards;
        private int redCards;
        private boolean inReserve;
        private boolean isInjured;
        private int playerNumber;
        private int goalAndPass;
        private int plusminus;
        private int shtrafTime;
        private int strikes;
        private int saves;
        private Flag[] flag;
        private float gkPreciseStrikesPercent;
        private int gkPreciseStrikes;

        public String getMinutes() {
            return mins;
        }

        public int getNumber() {
            return playerNumber;
        }

        public Flag[] getFlags() {
            return flag;
        }

        public int getGkPreciseStrikes() {
            return gkPreciseStrikes;
        }

        public Player(Parcel in) {
            name = in.readString();
            firstName = in.readString();
            lastName = in.readString();
            amplua = in.readInt();
            tagId = in.readLong();
            mins = in.readString();
            goals = in.readInt();
            passes = in.readInt();
            yellowCards = in.readInt();
            redCards = in.readInt();
            // isInjured comes before inReserve here and in writeToParcel, although the fields are
            // declared the other way round; both sides must keep the same order.
            isInjured = in.readInt() == 1;
            inReserve = in.readInt() == 1;
            playerNumber = in.readInt();
            goalAndPass = in.readInt();
            plusminus = in.readInt();
            shtrafTime = in.readInt();
            strikes = in.readInt();
            saves = in.readInt();
            // The precise-strike count is read before its percentage, matching the write order.
            gkPreciseStrikes = in.readInt();
            gkPreciseStrikesPercent = in.readFloat();

            // readParcelableArray returns an array typed as Parcelable[], so its elements are
            // copied into a new Flag[] rather than cast; a null array becomes an empty one, so
            // getFlags does not return null for a Player built here.
            Parcelable[] flags = in.readParcelableArray(Flag.class.getClassLoader());
            flag = flags != null ? Arrays.copyOf(flags, flags.length, Flag[].class) : new Flag[0];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name);
            out.writeString(firstName);
            out.writeString(lastName);
            out.writeInt(amplua);
            out.writeLong(tagId);
            out.writeString(mins);
            out.writeInt(goals);
            out.writeInt(passes);
            out.writeInt(yellowCards);
            out.writeInt(redCards);
            out.writeInt(isInjured ? 1 : 0);
            out.writeInt(inReserve ? 1 : 0);
            out.writeInt(playerNumber);
            out.writeInt(goalAndPass);
            out.writeInt(plusminus);
            out.writeInt(shtrafTime);
            out.writeInt(strikes);
            out.writeInt(saves);
            out.writeInt(gkPreciseStrikes);
            out.writeFloat(gkPreciseStrikesPercent);
            // Writes the array with each element's own data; a null array is written as a marker
            // that reads back as null, which the constructor turns into an empty array.
            out.writeParcelableArray(flag, flags);
        }

        public String getName() {
            return name;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public int getAmplua() {
            return amplua;
        }

        public long getTagId() {
            return tagId;
        }

        public int getGoals() {
            return goals;
        }

        public int getPasses() {
            return passes;
        }

        public int getYellowCards() {
            return yellowCards;
        }

        public int getRedCards() {
            return redCards;
        }

        public boolean isInReserve() {
            return inReserve;
        }

        public int getGoalAndPass() {
            return goalAndPass;
        }

        public int getPlusminus() {
            return plusminus;
        }

        public int getShtrafTime() {
            return shtrafTime;
        }

        public int getStrikes() {
            return strikes;
        }

        public int getSaves() {
            return saves;
        }

        public float getGkPreciseStrikesPercent() {
            return gkPreciseStrikesPercent;
        }

        /**
         * Two players are equal only when both are exactly Player, with no subclasses, and share
         * tagId; names and counters are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Player.class != o.getClass()) {
                return false;
            }
            Player player = (Player) o;
            return tagId == player.tagId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit tagId into an int by XORing its high and low halves, the same value
            // Long.hashCode gives: tagId 0x100000002 gives 2 ^ 1 = 3.
            return (int) (tagId ^ (tagId >>> 32));
        }

        public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
            @Override
            public Player createFromParcel(Parcel source) {
                return new Player(source);
            }

            @Override
            public Player[] newArray(int size) {
                return new Player[size];
            }
        };
    }

    /**
     * A single goal with its scorer, minute and running score; booleans travel as ints of 1 or 0.
     */
    public static class Goal implements Parcelable {
        private boolean autogoal;
        private boolean penalty;
        private String name;
        private long tagId;
        private int minute;
        private int score1;
        private int score2;

        public Goal(Parcel in) {
            autogoal = in.readInt() == 1;
            penalty = in.readInt() == 1;
            name = in.readString();
            tagId = in.readLong();
            minute = in.readInt();
            score1 = in.readInt();
            score2 = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(autogoal ? 1 : 0);
            out.writeInt(penalty ? 1 : 0);
            out.writeString(name);
            out.writeLong(tagId);
            out.writeInt(minute);
            out.writeInt(score1);
            out.writeInt(score2);
        }

        public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
            @Override
            public Goal createFromParcel(Parcel source) {
                return new Goal(source);
            }

            @Override
            public Goal[] newArray(int size) {
                return new Goal[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Goal.class != o.getClass()) {
                return false;
            }
            Goal goal = (Goal) o;
            // Identity is scorer tag plus minute, so the same scorer in two different minutes
            // gives two distinct goals, while a duplicate entry for the same minute collapses in a
            // set.
            return tagId == goal.tagId && minute == goal.minute;
        }

        @Override
        public int hashCode() {
            int result = (int) (tagId ^ (tagId >>> 32));
            // Standard 31-multiplier combination: tagId 5 and minute 45 give 31 * 5 + 45 = 200.
            result = 31 * result + minute;
            return result;
        }
    }
}
