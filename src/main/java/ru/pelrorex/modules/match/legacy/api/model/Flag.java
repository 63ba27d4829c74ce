/*
 * A parcelable pair of a flag id and a country name.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Flag implements Parcelable {
    private int flagId;
    private String flagCountry;

    public Flag(int flagId, String flagCountry) {
       this.flagId = flagId;
       this.flagCountry = flagCountry;
    }

    /**
     * Leaves the country null, so getCountry returns null for flags built this way.
     */
    public Flag(int flagId) {
        this.flagId = flagId;
    }

    public String getCountry() {
        return flagCountry;
    }

    /**
     * Reads the id and then the country, matching the order writeToParcel uses.
     */
    public Flag(Parcel in) {
        flagId = in.readInt();
        flagCountry = in.readString();
    }

    public static final Creator<Flag> CREATOR = new Creator<Flag>() {
        @Override
        public Flag createFromParcel(Parcel in) {
            return new Flag(in);
        }

        @Override
        public Flag[] newArray(int size) {
            return new Flag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flagId);
        dest.writeString(flagCountry);
    }

    public int getFlagId() {
        return flagId;
    }
}
