/*
 * Immutable set of four ids (team tag, category, tournament and season) naming one team's
 * statistics request. All four are longs and are included in lombok's equals, hashCode and
 * toString. They are written to and read from a Parcel in declaration order.
 */
package ru.pelrorex.modules.match.sources.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.sources.params.Params;

@Getter
@EqualsAndHashCode
@ToString
public class TeamStatsParams implements Params {

    private final long teamTagId;
    private final long categoryId;
    private final long tournamentId;
    private final long seasonId;


    public TeamStatsParams(long teamTagId, long categoryId, long tournamentId, long seasonId) {
        this.teamTagId = teamTagId;
        this.categoryId = categoryId;
        this.tournamentId = tournamentId;
        this.seasonId = seasonId;
    }

    /**
     * Reads the four longs in the order writeToParcel writes them. Because every field is a long,
     * a wrong order would raise no error and would put ids in the wrong fields.
     */
    public TeamStatsParams(Parcel in) {
        teamTagId = in.readLong();
        categoryId = in.readLong();
        tournamentId = in.readLong();
        seasonId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(teamTagId);
        dest.writeLong(categoryId);
        dest.writeLong(tournamentId);
        dest.writeLong(seasonId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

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
}
