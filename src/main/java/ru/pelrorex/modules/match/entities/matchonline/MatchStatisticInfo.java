/*
 * Extends the short match summary with the match progress, both full team objects and the match
 * status, and carries them across a Parcel. The penalty check combines the status with the teams'
 * penalty scores.
 */
package ru.pelrorex.modules.match.entities.matchonline;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;

public class MatchStatisticInfo implements Parcelable {

    private MatchShortInfo matchShortInfo;
    private int progress;
    private MatchOnline.Team homeTeam;
    private MatchOnline.Team guestTeam;
    private MatchStatus status;

    /**
     * The summary is built from the same MatchOnline, while the two Team objects are stored by
     * reference.
     */
    public MatchStatisticInfo(MatchOnline matchOnline) {
        matchShortInfo = new MatchShortInfo(matchOnline);
        progress = matchOnline.getProgress();
        homeTeam = matchOnline.getHomeTeam();
        guestTeam = matchOnline.getGuestTeam();
        status = matchOnline.getStatus();
    }

    /**
     * Either signal is enough: a PENALTY_SHOOTOUT status, or any team with a non-zero penalty
     * score. For example, another status with penalty scores 0 and 3 still gives true. Both teams
     * must be non-null whenever the status check fails.
     */
    public boolean hasPenaltyShootOut() {
        return (status == MatchStatus.PENALTY_SHOOTOUT)
                || (homeTeam.getPenaltyScore() != 0)
                || (guestTeam.getPenaltyScore() != 0);
    }

    public MatchShortInfo getMatchShortInfo() {
        return matchShortInfo;
    }

    public int getProgress() {
        return progress;
    }

    public MatchOnline.Team getHomeTeam() {
        return homeTeam;
    }

    public MatchOnline.Team getGuestTeam() {
        return guestTeam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.matchShortInfo, flags);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.homeTeam, flags);
        dest.writeParcelable(this.guestTeam, flags);
        // Status travels as its enum ordinal, with -1 standing for null, so reader and writer must
        // share the same MatchStatus constant order.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    protected MatchStatisticInfo(Parcel in) {
        this.matchShortInfo = in.readParcelable(MatchShortInfo.class.getClassLoader());
        this.progress = in.readInt();
        this.homeTeam = in.readParcelable(MatchOnline.Team.class.getClassLoader());
        this.guestTeam = in.readParcelable(MatchOnline.Team.class.getClassLoader());
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : MatchStatus.values()[tmpStatus];
    }

    public static final Parcelable.Creator<MatchStatisticInfo> CREATOR = new Parcelable.Creator<MatchStatisticInfo>() {
        @Override
        public MatchStatisticInfo createFromParcel(Parcel source) {
            return new MatchStatisticInfo(source);
        }

        @Override
        public MatchStatisticInfo[] newArray(int size) {
            return new MatchStatisticInfo[size];
        }
    };
}
