/*
 * Holds one player's display data (image URL, name, team and role text, stat strings and a
 * goalkeeper flag) and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor form a pair: both handle the id first, then the eight strings in one
 * fixed order, then the flag as a single byte, and they must stay in step.
 */
package ru.pelrorex.modules.match.entities.matchonline.lineup;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerInfo implements Parcelable {
    private long id;
    private String imageUrl;
    private String name;
    private String teamNameAndAmplua;
    private String currentGameStats;
    private String parameters;
    private String firstStat;
    private String secondStat;
    private String thirdStat;
    /**
     * Package-private, so other classes in this package can read or change it directly, bypassing
     * the getter and setter.
     */
    boolean isGoalKeeper;

    public PlayerInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, dropping or reordering a field on
     * one side only shifts every later read and yields wrong values. Any non-zero byte reads as
     * true.
     */
    protected PlayerInfo(Parcel in) {
        id = in.readLong();
        imageUrl = in.readString();
        name = in.readString();
        teamNameAndAmplua = in.readString();
        currentGameStats = in.readString();
        parameters = in.readString();
        firstStat = in.readString();
        secondStat = in.readString();
        thirdStat = in.readString();
        isGoalKeeper = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(teamNameAndAmplua);
        dest.writeString(currentGameStats);
        dest.writeString(parameters);
        dest.writeString(firstStat);
        dest.writeString(secondStat);
        dest.writeString(thirdStat);
        dest.writeByte((byte) (isGoalKeeper ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PlayerInfo> CREATOR = new Parcelable.Creator<PlayerInfo>() {
        @Override
        public PlayerInfo createFromParcel(Parcel in) {
            return new PlayerInfo(in);
        }

        @Override
        public PlayerInfo[] newArray(int size) {
            return new PlayerInfo[size];
        }
    };

    //Getters
    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getTeamNameAndAmplua() {
        return teamNameAndAmplua;
    }

    public String getCurrentGameStats() {
        return currentGameStats;
    }

    public String getParameters() {
        return parameters;
    }

    public String getFirstStat() {
        return firstStat;
    }

    public String getSecondStat() {
        return secondStat;
    }

    public String getThirdStat() {
        return thirdStat;
    }

    public boolean isGoalKeeper() {
        return isGoalKeeper;
    }

    //Setters
    public void setId(final long id) {
        this.id = id;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setTeamNameAndAmplua(final String teamNameAndAmplua) {
        this.teamNameAndAmplua = teamNameAndAmplua;
    }

    public void setParameters(final String parameters) {
        this.parameters = parameters;
    }

    public void setFirstStat(final String firstStat) {
        this.firstStat = firstStat;
    }

    public void setSecondStat(final String secondStat) {
        this.secondStat = secondStat;
    }

    public void setThirdStat(final String thirdStat) {
        this.thirdStat = thirdStat;
    }

    public void setGoalKeeper(final boolean goalKeeper) {
        isGoalKeeper = goalKeeper;
    }
}
