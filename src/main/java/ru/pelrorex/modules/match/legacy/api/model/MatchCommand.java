/*
 * Team entry of a match that adds a score, a penalty-win flag and a penalty score on top of
 * BaseCommand, and carries them through an Android Parcel. The parcel constructor and
 * writeToParcel must agree on field order: the base class's fields go first, then score, the flag
 * and the penalty score. CREATOR rebuilds instances through the parcel constructor.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Command in match
 */
public class MatchCommand extends BaseCommand {

    private int score;
    private boolean penaltyWin;
    private int penaltyScore;

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super has consumed the
     * base fields; swapping two reads would silently load one value into the other.
     */
    public MatchCommand(final Parcel parcel) {
        super(parcel);
        score = parcel.readInt();
        // The flag travels as an int: only 1 reads back as true, so 0 or any other value such as 2
        // gives false.
        penaltyWin = parcel.readInt() == 1;
        penaltyScore = parcel.readInt();
    }

    /**
     * Leaves every field at its Java default: score 0, penaltyWin false, penaltyScore 0.
     */
    public MatchCommand() {
        // Do nothing
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(score);
		// Encodes the flag as 1 or 0 to match the read in the parcel constructor.
		dest.writeInt(penaltyWin ? 1 : 0);
		dest.writeInt(penaltyScore);
    }

    public int getScore() {
        return this.score;
    }

    public boolean isPenaltyWin() {
        return penaltyWin;
    }

    public int getPenaltyScore() {
        return penaltyScore;
    }

    public void setScore(final int score) {
        this.score = score;
    }

    public void setPenaltyWin(final boolean penaltyWin) {
        this.penaltyWin = penaltyWin;
    }

    public void setPenaltyScore(final int penaltyScore) {
        this.penaltyScore = penaltyScore;
    }

    public static final Parcelable.Creator<MatchCommand> CREATOR = new Parcelable.Creator<MatchCommand>() {
        public MatchCommand createFromParcel(final Parcel in) {
            return new MatchCommand(in);
        }

        public MatchCommand[] newArray(final int size) {
            return new MatchCommand[size];
        }
    };

}
