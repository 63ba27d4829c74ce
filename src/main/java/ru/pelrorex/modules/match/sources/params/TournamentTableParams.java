/*
 * Immutable parameters for a tournament table request: tournament, sport and season ids that can
 * travel through an Android Parcel. writeToParcel writes the three longs in a fixed order, and
 * CREATOR reads them back in that same order straight into the constructor, so the two must always
 * change together. Lombok builds equality and the string form from the three fields.
 */
package ru.pelrorex.modules.match.sources.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import ru.pelrorex.modules.core.api.sources.params.Params;

@ToString
@EqualsAndHashCode
public class TournamentTableParams implements Params {

	public static final Parcelable.Creator<TournamentTableParams> CREATOR = new Parcelable.Creator<TournamentTableParams>() {
		@Override
		public TournamentTableParams createFromParcel(Parcel parcel) {
			return new TournamentTableParams(parcel.readLong(), parcel.readLong(), parcel.readLong());
		}

		@Override
		public TournamentTableParams[] newArray(int size) {
			return new TournamentTableParams[size];
		}
	};
	private final long tournamentId;
	private final long sportId;
	private final long seasonId;

	public TournamentTableParams(long tournamentId, long sportId, long seasonId) {
		this.tournamentId = tournamentId;
		this.sportId = sportId;
		this.seasonId = seasonId;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(tournamentId);
		parcel.writeLong(sportId);
		parcel.writeLong(seasonId);
	}

	@Override
	public int describeContents() {
		// Only plain longs are written, with no file descriptors, so no special content flags are
		// reported.
		return 0;
	}

	public long getTournamentId() {
		return tournamentId;
	}

	public long getSportId() {
		return sportId;
	}

	public long getSeasonId() {
		return seasonId;
	}
}
