/*
 * Identifies a player by tag, together with an id field that is also parcelled, compared and
 * hashed by the lombok-generated members.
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
public class PlayerParams implements Params {
    private long id;
    private long tag;

    /**
     * Leaves id at 0. Only the Parcel constructor can give id another value, and it sets whatever
     * value was parcelled.
     */
    public PlayerParams(long tag){
        this.tag = tag;
    }

    /**
     * Reads id then tag, the order writeToParcel writes them; both are longs, so swapping the
     * order would silently exchange them.
     */
    public PlayerParams(Parcel in) {
        id = in.readLong();
        tag = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayerParams> CREATOR = new Parcelable.Creator<PlayerParams>() {
        @Override
        public PlayerParams createFromParcel(Parcel in) {
            return new PlayerParams(in);
        }

        @Override
        public PlayerParams[] newArray(int size) {
            return new PlayerParams[size];
        }
    };
}
