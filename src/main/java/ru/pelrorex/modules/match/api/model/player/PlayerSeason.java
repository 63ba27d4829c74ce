/*
 * Holds a season's id, name and tournaments, parcels only the id and name, and sorts seasons
 * newest-first by the year at the start of each name.
 */
package ru.pelrorex.modules.match.api.model.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class PlayerSeason implements Comparable<PlayerSeason>, Parcelable {

    private long id;
    private String name;
    private List<PlayerTournament> tournaments;

    /**
     * Reads fields in the order writeToParcel writes them, id then name; tournaments is not in the
     * parcel, so it stays null here.
     */
    protected PlayerSeason(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public PlayerSeason() {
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

    public static final Creator<PlayerSeason> CREATOR = new Creator<PlayerSeason>() {
        @Override
        public PlayerSeason createFromParcel(Parcel in) {
            return new PlayerSeason(in);
        }

        @Override
        public PlayerSeason[] newArray(int size) {
            return new PlayerSeason[size];
        }
    };

    @Override
    public int compareTo(PlayerSeason o) {
        // Sorts by year, newest first: names starting 2019 and 2020 give 2020 - 2019 = 1, so the
        // 2019 season sorts after; a name shorter than four characters or not starting with digits
        // throws.
        return parseYear(o.getName()) - parseYear(this.getName());
    }

    private int parseYear(String seasonName) {
        return Integer.parseInt(seasonName.substring(0, 4));
    }
}
