/*
 * Tournament id and name, passed between Android components as a Parcelable, with Lombok-generated
 * accessors and equality.
 */
package ru.pelrorex.modules.match.api.model.player;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class PlayerTournament implements Parcelable {


    private long id;
    private String name;

    /**
     * Must read id then name, the order writeToParcel writes them, or the values come back
     * misaligned.
     */
    public PlayerTournament(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public PlayerTournament() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PlayerTournament> CREATOR = new Creator<PlayerTournament>() {
        @Override
        public PlayerTournament createFromParcel(Parcel in) {
            return new PlayerTournament(in);
        }

        @Override
        public PlayerTournament[] newArray(int size) {
            return new PlayerTournament[size];
        }
    };
}
