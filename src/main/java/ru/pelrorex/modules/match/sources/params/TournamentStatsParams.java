/*
 * Parameters for tournament statistics: a fixed tournament id plus sport, tournament tag, season
 * and month. Season and month can be changed after construction through setters. Lombok's equals
 * and hashCode cover every field, so changing them changes equality and hash; an instance should
 * not be changed while it is held as a map or set key. The Parcel constructor and writeToParcel
 * share one five-field order.
 */
package ru.pelrorex.modules.match.sources.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.sources.params.Params;

@Getter
@EqualsAndHashCode
@ToString
public class TournamentStatsParams implements Params{

    private final long tournamentId;
    private long sportId;
    private long tournamentTagId;
    @Setter
    private long seasonId;
    @Setter
    private int month;


    /**
     * Leaves tournamentTagId, seasonId and month at 0. Setters can fill in seasonId and month, but
     * only the Parcel constructor can give tournamentTagId another value.
     */
    public TournamentStatsParams(long tournamentId, long sportId) {
        this.tournamentId = tournamentId;
        this.sportId = sportId;
    }

    /**
     * Reads tournamentId, tournamentTagId, sportId, seasonId, then month; this order differs from the constructor
     * arguments but matches writeToParcel.
     */
    public TournamentStatsParams(Parcel in) {
        tournamentId = in.readLong();
        tournamentTagId = in.readLong();
        sportId = in.readLong();
        seasonId = in.readLong();
        // month is the only int field and is read with readInt to match the writeInt in
        // writeToParcel.
        month = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tournamentId);
        dest.writeLong(tournamentTagId);
        dest.writeLong(sportId);
        dest.writeLong(seasonId);
        dest.writeInt(month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TournamentStatsParams> CREATOR = new Parcelable.Creator<TournamentStatsParams>() {
        @Override
        public TournamentStatsParams createFromParcel(Parcel in) {
            return new TournamentStatsParams(in);
        }

        @Override
        public TournamentStatsParams[] newArray(int size) {
            return new TournamentStatsParams[size];
        }
    };
}
