/*
 * Immutable pair of team tag and category id used as Params. Lombok generates getters, equals,
 * hashCode and toString over both fields, and the pair is written to and read back from a Parcel.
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
public class TeamParams implements Params {

    private final long teamTagId;
    private final long categoryId;


    public TeamParams(long teamTagId, long categoryId) {
        this.teamTagId = teamTagId;
        this.categoryId = categoryId;
    }

    /**
     * Reads teamTagId then categoryId, mirroring writeToParcel. Swapping either side would
     * silently exchange the two ids, since both are longs.
     */
    public TeamParams(Parcel in) {
        teamTagId = in.readLong();
        categoryId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(teamTagId);
        dest.writeLong(categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR delegates to the Parcel constructor, so the field order is kept in one place.
     */
    public static final Parcelable.Creator<TeamParams> CREATOR = new Parcelable.Creator<TeamParams>() {
        @Override
        public TeamParams createFromParcel(Parcel in) {
            return new TeamParams(in);
        }

        @Override
        public TeamParams[] newArray(int size) {
            return new TeamParams[size];
        }
    };
}
