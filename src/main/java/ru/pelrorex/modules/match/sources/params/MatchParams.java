/*
 * Holds a single match id as Params and passes it between Android components as a Parcelable.
 * Lombok generates the getter, equals, hashCode and toString over that id.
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
public class MatchParams implements Params, Parcelable {

    private long matchId;


    public MatchParams(long matchId) {
        this.matchId = matchId;
    }

    /**
     * Reads the one long written by writeToParcel; any field added later must be written and read
     * in the same order.
     */
    protected MatchParams(Parcel in) {
        matchId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(matchId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<MatchParams> CREATOR = new Parcelable.Creator<MatchParams>() {
        @Override
        public MatchParams createFromParcel(Parcel in) {
            return new MatchParams(in);
        }

        @Override
        public MatchParams[] newArray(int size) {
            return new MatchParams[size];
        }
    };
}
