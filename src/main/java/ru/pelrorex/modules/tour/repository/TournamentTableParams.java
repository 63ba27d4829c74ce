/*
 * Holds the tournament, sport and season ids that select a table, and carries them across Parcel
 * boundaries. Lombok supplies getters, equals, hashCode and toString built from the three fields.
 */
package ru.pelrorex.modules.tour.repository;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.pelrorex.modules.core.api.sources.params.Params;

@Getter
@EqualsAndHashCode
@ToString
public class TournamentTableParams implements Params {
    private final long tournamentId;
    private final long sportId;
    /**
     * A value of 0 makes TourTeamsRepository look up the tournament's latest season instead.
     */
    private final long seasonId;

    public TournamentTableParams(long tournamentId, long sportId, long seasonId) {
        this.tournamentId = tournamentId;
        this.sportId = sportId;
        this.seasonId = seasonId;
    }

    public TournamentTableParams(Parcel in) {
        // Reads must follow the order writeToParcel uses, which is tournament, sport, then season;
        // swapping two lines would silently mix the ids up.
        this.tournamentId = in.readLong();
        this.sportId = in.readLong();
        this.seasonId = in.readLong();
    }

    public static final Parcelable.Creator<TournamentTableParams> CREATOR = new Parcelable.Creator<TournamentTableParams>() {
        @Override
        public TournamentTableParams createFromParcel(Parcel source) {
            return new TournamentTableParams(source);
        }

        @Override
        public TournamentTableParams[] newArray(int size) {
            return new TournamentTableParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tournamentId);
        dest.writeLong(this.sportId);
        dest.writeLong(this.seasonId);
    }
}
