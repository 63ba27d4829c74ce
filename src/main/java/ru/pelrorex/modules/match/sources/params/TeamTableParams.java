/*
 * Immutable team tag, category and season ids for a team table request. Lombok compares and hashes
 * them by all three fields, and they are parcelled as three longs.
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
public class TeamTableParams implements Params {

    private final long teamTagId;
    private final long categoryId;
    private final long seasonId;


    public TeamTableParams(long teamTagId, long categoryId, long seasonId) {
        this.teamTagId = teamTagId;
        this.categoryId = categoryId;
        this.seasonId = seasonId;
    }

    /**
     * The order here must match writeToParcel: teamTagId, categoryId, seasonId.
     */
    public TeamTableParams(Parcel in) {
        teamTagId = in.readLong();
        categoryId = in.readLong();
        seasonId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(teamTagId);
        dest.writeLong(categoryId);
        dest.writeLong(seasonId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each createFromParcel call builds a new instance; newArray only allocates the slots, which
     * start out null.
     */
    public static final Parcelable.Creator<TeamTableParams> CREATOR = new Parcelable.Creator<TeamTableParams>() {
        @Override
        public TeamTableParams createFromParcel(Parcel in) {
            return new TeamTableParams(in);
        }

        @Override
        public TeamTableParams[] newArray(int size) {
            return new TeamTableParams[size];
        }
    };
}
