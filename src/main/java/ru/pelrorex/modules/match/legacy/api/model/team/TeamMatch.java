/*
 * Parcelable match entry that adds tournament, season, category and the two competing sides to
 * BaseMatch. The Parcel constructor and writeToParcel form a pair that must keep the same field
 * order, with the base class data first.
 */
package ru.pelrorex.modules.match.legacy.api.model.team;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.MatchCommand;

public class TeamMatch extends BaseMatch<MatchCommand> {

    /**
     * Used by Android to recreate TeamMatch instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<TeamMatch> CREATOR = new Parcelable.Creator<TeamMatch>() {
        @Override
        public TeamMatch createFromParcel(final Parcel in) {
            return new TeamMatch(in);
        }

        @Override
        public TeamMatch[] newArray(final int size) {
            return new TeamMatch[size];
        }
    };
    private long tournamentId;
    private String tournamentName;
    private int seasonId;
    private int categoryId;
    private MatchCommand command1;
    private MatchCommand command2;

    /**
     * Overrides BaseMatch's accessors to return the sides stored in this class.
     */
    @Override
    public MatchCommand getCommand1() {
        return command1;
    }

    @Override
    public MatchCommand getCommand2() {
        return command2;
    }

    public TeamMatch(final Parcel in) {
        super(in);
        tournamentId = in.readLong();
        tournamentName = in.readString();
        seasonId = in.readInt();
        // result is inherited from BaseMatch yet is read and written here, between seasonId and
        // categoryId; it must stay at this position in both methods.
        result = in.readString();
        categoryId = in.readInt();
        command1 = in.readParcelable(MatchCommand.class.getClassLoader());
        command2 = in.readParcelable(MatchCommand.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(tournamentId);
        dest.writeString(tournamentName);
        dest.writeInt(seasonId);
        dest.writeString(result);
        dest.writeInt(categoryId);
        dest.writeParcelable(command1, flags);
        dest.writeParcelable(command2, flags);
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }
}
