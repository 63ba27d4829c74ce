/*
 * Carries a player tag and a tournament type as Params. Lombok builds equality, hash code and
 * toString from both fields, and the object is sent between components through a Parcel.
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
public class PlayerCareerParams implements Params {
    private long playerTag;
    private int tournamentType;


    public PlayerCareerParams(long playerTag, int tournamentType) {
        this.playerTag = playerTag;
        this.tournamentType = tournamentType;
    }

    /**
     * There is no Parcel constructor here. The creator reads the long and then the int, in the
     * order writeToParcel writes them, and passes both straight to the public constructor.
     */
    public static final Parcelable.Creator<PlayerCareerParams> CREATOR = new Parcelable.Creator<PlayerCareerParams>() {
        @Override
        public PlayerCareerParams createFromParcel(Parcel in) {
            return new PlayerCareerParams(in.readLong(), in.readInt());
        }

        @Override
        public PlayerCareerParams[] newArray(int size) {
            return new PlayerCareerParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(playerTag);
        dest.writeInt(tournamentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
