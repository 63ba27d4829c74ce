package ru.pelrorex.modules.match.sources.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.sources.params.Params;

/**
 * Player stats params for one tournament and season.
 */
@Getter
@EqualsAndHashCode
@ToString
public class PlayerStatsParams implements Params {

    /**
     * This creator produces TeamStatsParams, which reads four longs, while writeToParcel writes
     * three.
     */
    public static final Parcelable.Creator<TeamStatsParams> CREATOR = new Parcelable.Creator<TeamStatsParams>() {
        @Override
        public TeamStatsParams createFromParcel(Parcel in) {
            return new TeamStatsParams(in);
        }

        @Override
        public TeamStatsParams[] newArray(int size) {
            return new TeamStatsParams[size];
        }
    };

    private final long tagId;
    private final long tournamentId;
    private final int seasonId;


    public PlayerStatsParams(long tagId, long tournamentId, int seasonId) {
        this.tagId = tagId;
        this.tournamentId = tournamentId;
        this.seasonId = seasonId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeLong(tournamentId);
        // seasonId is an int but is written as a long, taking eight bytes in the Parcel.
        dest.writeLong(seasonId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
