/*
 * Tag-feed parameters that also carry a team's matches. They can be cloned, reset and passed
 * through an Android Parcel. The fluent setters assign inherited fields and return this, typed as
 * TeamFeedParams, so calls can be chained.
 */
package ru.pelrorex.modules.match.legacy.cache;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.feed.cache.params.TagFeedParams;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;

public class TeamFeedParams extends TagFeedParams {
    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor below.
     */
    public static final Parcelable.Creator<TeamFeedParams> CREATOR = new Parcelable.Creator<TeamFeedParams>() {
        public TeamFeedParams createFromParcel(Parcel source) {
            return new TeamFeedParams(source);
        }

        public TeamFeedParams[] newArray(int size) {
            return new TeamFeedParams[size];
        }
    };
    /**
     * May be null; writeTypedArray and createTypedArray carry a null array through the parcel as
     * null.
     */
    private TeamInfo.Match[] matches;

    public TeamFeedParams(long tagId, long categoryId, TeamInfo.Match[] matches) {
        super(tagId);
        this.categoryId = categoryId;
        this.matches = matches;
    }

    /**
     * The clone shares the same matches array reference, then runs the superclass fill on the
     * copy.
     */
    public TeamFeedParams createClone() {
        TeamFeedParams cloned = new TeamFeedParams(getTagId(), getCategoryId(), matches);
        fill(cloned);
        return cloned;
    }

    /**
     * Only narrows the return type so chained calls keep the subclass type.
     */
    public TeamFeedParams resetOffsets() {
        super.resetOffsets();
        return this;
    }

    public TeamFeedParams setPostId(long postId) {
        this.postId = postId;
        return this;
    }

    public TeamFeedParams setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * Reads the superclass fields first and then the matches, mirroring writeToParcel; changing
     * one order without the other corrupts the read.
     */
    public TeamFeedParams(Parcel in) {
        super(in);
        this.matches = in.createTypedArray(TeamInfo.Match.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(this.matches, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TeamInfo.Match[] getMatches() {
        return matches;
    }
}
