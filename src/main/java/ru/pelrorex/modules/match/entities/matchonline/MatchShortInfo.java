/*
 * Flattens a MatchOnline into the few values a match list needs: id, kick-off time, team names and
 * scores, and the started, ended and favourite flags. It copies these values instead of keeping
 * the MatchOnline, so later changes to that object do not reach it. It can be passed between
 * Android components through Parcel.
 */
package ru.pelrorex.modules.match.entities.matchonline;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;

public class MatchShortInfo implements Parcelable {

    private long id;
    private long time;
    private String homeTeamName;
    private String guestTeamName;
    private int homeTeamScore;
    private int guestTeamScore;
    private boolean isStarted;
    private boolean isEnded;
    private boolean isFavorite;

    /**
     * Reads both teams from matchOnline, so matchOnline and its home and guest teams must be
     * non-null, or a NullPointerException is thrown.
     */
    public MatchShortInfo(MatchOnline matchOnline) {

        id  = matchOnline.getId();
        time = matchOnline.getTime();
        homeTeamName = matchOnline.getHomeTeam().getName();
        guestTeamName = matchOnline.getGuestTeam().getName();
        homeTeamScore = matchOnline.getHomeTeam().getScore();
        guestTeamScore = matchOnline.getGuestTeam().getScore();

        isStarted = matchOnline.isStarted();
        isEnded = matchOnline.isEnded();
        isFavorite = matchOnline.isFavorite();
    }

    public long getTime() {
        return time;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public boolean isEnded() {
        return isEnded;
    }

    /**
     * Live means started and not yet ended: started=true with ended=false gives true, while
     * started=true with ended=true gives false.
     */
    public boolean isGoing() {
        return isStarted && !isEnded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.time);
        dest.writeString(this.homeTeamName);
        dest.writeString(this.guestTeamName);
        dest.writeInt(this.homeTeamScore);
        dest.writeInt(this.guestTeamScore);
        // Booleans go out as one byte each, 1 or 0; the Parcel constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.isStarted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEnded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding or moving a field
     * needs the same change in both places.
     */
    protected MatchShortInfo(Parcel in) {
        this.id = in.readLong();
        this.time = in.readLong();
        this.homeTeamName = in.readString();
        this.guestTeamName = in.readString();
        this.homeTeamScore = in.readInt();
        this.guestTeamScore = in.readInt();
        this.isStarted = in.readByte() != 0;
        this.isEnded = in.readByte() != 0;
        this.isFavorite = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MatchShortInfo> CREATOR = new Parcelable.Creator<MatchShortInfo>() {
        @Override
        public MatchShortInfo createFromParcel(Parcel source) {
            return new MatchShortInfo(source);
        }

        @Override
        public MatchShortInfo[] newArray(int size) {
            return new MatchShortInfo[size];
        }
    };
}
