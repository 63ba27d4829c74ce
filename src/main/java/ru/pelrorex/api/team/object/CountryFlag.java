/*
 * Holds a flag id and a country name that can be passed between Android components as a Parcel or
 * through Java serialization. The Parcel constructor reads an int and then a string, the same
 * order writeToParcel writes them, and CREATOR builds new instances through that constructor.
 */
package ru.pelrorex.api.team.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CountryFlag implements Parcelable, Serializable {
    private int flag_id;
    private String flag_country;

    public CountryFlag(Parcel in) {
        setFlagId(in.readInt());
        setFlagCountry(in.readString());
    }

    public int getFlagId() {
        return flag_id;
    }

    public void setFlagId(int flag_id) {
        this.flag_id = flag_id;
    }

    public String getFlagCountry() {
        return flag_country;
    }

    public void setFlagCountry(String flag_country) {
        this.flag_country = flag_country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; swapping these two
        // lines would make the reader take the wrong value for each field.
        dest.writeInt(getFlagId());
        dest.writeString(getFlagCountry());
    }

    public static final Parcelable.Creator<CountryFlag> CREATOR
            = new Parcelable.Creator<CountryFlag>() {
        @Override
        public CountryFlag createFromParcel(Parcel in) {
            return new CountryFlag(in);
        }

        @Override
        public CountryFlag[] newArray(int size) {
            return new CountryFlag[size];
        }
    };

}
