package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;

/**
 * A tournament of the match centre day list.
 */
public class TournamentData extends BaseTournament {

    private long categoryId;
    private int playoffType;
    /** Greater than zero when the tournament is shown in the teaser. */
    private int showTeaser;
    /** How many of the tournament's matches of the day are being played now. */
    private int liveMatches;

    /**
     * Reads after the base id and name, in the order writeToParcel writes; a new field must go in
     * both places at the same position.
     */
    public TournamentData(Parcel in) {
        super(in);
        categoryId = in.readLong();
        playoffType = in.readInt();
        showTeaser = in.readInt();
        liveMatches = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first because the constructor reads them first through super(in).
        super.writeToParcel(dest, flags);
        dest.writeLong(categoryId);
        dest.writeInt(playoffType);
        dest.writeInt(showTeaser);
        dest.writeInt(liveMatches);
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getPlayoffType() {
        return playoffType;
    }

    public int getShowTeaser() {
        return showTeaser;
    }

    public int getLiveMatches() {
        return liveMatches;
    }
}
