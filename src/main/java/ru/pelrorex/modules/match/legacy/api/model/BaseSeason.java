/*
 * A season value with an id and a name, parcelable and sortable. Sorting parses the leading
 * four-digit year from each name and puts newer seasons first.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseSeason implements Parcelable, Comparable<BaseSeason> {
    private int id;
    private String name;

    public BaseSeason() {}

    public BaseSeason(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    protected BaseSeason(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<BaseSeason> CREATOR = new Creator<BaseSeason>() {
        @Override
        public BaseSeason createFromParcel(Parcel in) {
            return new BaseSeason(in);
        }

        @Override
        public BaseSeason[] newArray(int size) {
            return new BaseSeason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int compareTo(BaseSeason other) {
        // Subtracting this season's year from the other's gives descending order. For example,
        // with this = "2019/20" and other = "2018/19", 2018 - 2019 = -1, so 2019 sorts first.
        // Seasons with the same year compare equal.
        return parseYear(other.getName()) - parseYear(name);
    }

    // season name starts with a four-digit year
    private int parseYear(String seasonName) {
        // Throws for a null name, a name shorter than four characters, or four leading characters
        // that are not an integer.
        return Integer.parseInt(seasonName.substring(0, 4));
    }
}
