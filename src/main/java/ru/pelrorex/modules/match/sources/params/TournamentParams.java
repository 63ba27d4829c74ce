/*
 * Tournament and category ids bundled as Params. The fields are not final but have no setters, so
 * only the constructors assign them. Lombok supplies getters, equals, hashCode and toString.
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
public class TournamentParams implements Params {

    private long tournamentId;
    private long categoryId;



    public TournamentParams(long tournamentId, long categoryId) {
        this.tournamentId = tournamentId;
        this.categoryId = categoryId;
    }

    /**
     * Reads tournamentId then categoryId, the order writeToParcel writes them. Both are longs, so
     * a wrong order would go unnoticed.
     */
    public TournamentParams(Parcel in) {
        tournamentId = in.readLong();
        categoryId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tournamentId);
        dest.writeLong(categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TournamentParams> CREATOR = new Parcelable.Creator<TournamentParams>() {
        @Override
        public TournamentParams createFromParcel(Parcel in) {
            return new TournamentParams(in);
        }

        @Override
        public TournamentParams[] newArray(int size) {
            return new TournamentParams[size];
        }
    };
}
