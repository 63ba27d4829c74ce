/*
 * Parcelable holding a tournament id and name. The Parcel constructor reads the fields in the
 * order writeToParcel writes them, long then string, and CREATOR goes through that constructor.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.utils.ObjectUtils;

/**
 * Tournament id and name, the part every tournament model shares. Subclasses write their own
 * fields after these in the parcel.
 */
public class BaseTournament implements Parcelable {

    /**
     * Builds only BaseTournament, so a subclass needs its own CREATOR to come back as itself.
     */
    public static final Creator<BaseTournament> CREATOR = new Creator<BaseTournament>() {
        @Override
        public BaseTournament createFromParcel(Parcel in) {
            return new BaseTournament(in);
        }

        @Override
        public BaseTournament[] newArray(int size) {
            return new BaseTournament[size];
        }
    };

    private long id;
    private String name;

    public BaseTournament() {
    }

    public BaseTournament(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes instead of using instanceof keeps a subclass from equalling a
        // BaseTournament with the same id and name.
        if (o == null || getClass() != o.getClass()) return false;
        BaseTournament that = (BaseTournament) o;
        return id == that.id && (name != null ? name.equals(that.name) : that.name == null);
    }

    @Override
    public int hashCode() {
        // Combines the id hash with the name hash, using 0 for a null name, so objects that are
        // equal hash equally.
        return 31 * ObjectUtils.hashCode(id) + (name != null ? name.hashCode() : 0);
    }
}
