/*
 * Immutable key made of a player's tag, tournament and season, with lombok equality over all three
 * fields and Parcel support through CREATOR.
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
public class PlayerStatsParams implements Params {

    public static final Parcelable.Creator<PlayerStatsParams> CREATOR = new Parcelable.Creator<PlayerStatsParams>() {
        @Override
        public PlayerStatsParams createFromParcel(Parcel in) {
            // Reads tag, tournament and season in order. seasonId is read with readLong and
            // narrowed to int because writeToParcel writes it as a long. The read and write widths
            // must stay matched, or every later read would shift.
            return new PlayerStatsParams(in.readLong(), in.readLong(), (int) in.readLong());
        }

        @Override
        public PlayerStatsParams[] newArray(int size) {
            return new PlayerStatsParams[size];
        }
    };

    private final long tagId;
    private final long tournamentId;
    private final int seasonId;


    public PlayerStatsParams(long tagId, long tournamentId, int seasonId) {
        this.tagId = tagId;
        this.tournamentId = tournamentId;
        this.seasonId = seasonId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeLong(tournamentId);
        // The int is widened to a long; for example, season 2 is written as the long 2 and read
        // back as the int 2.
        dest.writeLong(seasonId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
