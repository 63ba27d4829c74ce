/*
 * Feed parameters for one tag, adding tagId, a mainOnly flag, lastItemTimestamp and a feedTypes
 * array to the FeedParams state. resetOffsets clears lastItemTimestamp together with the inherited
 * offset and lastItemId. All four fields take part in equality along with the inherited fields.
 */
package ru.pelrorex.modules.feed.cache.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.feed.api.FeedApi;

@Getter
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class TagFeedParams extends FeedParams {
    /**
     * Has no setter, so it is set only by the constructor or read from a Parcel.
     */
    private long tagId;
    @Setter
    private int mainOnly;
    @Setter
    private long lastItemTimestamp;
    /**
     * Every instance starts with FeedApi.typesAll. createClone copies this field, but it is not
     * parcelled, so a restored copy starts again with that default.
     */
    @Setter
    private String[] feedTypes = FeedApi.typesAll;

    public TagFeedParams(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public TagFeedParams createClone() {
        // tagId goes through the constructor. mainOnly, lastItemTimestamp and feedTypes are copied
        // by hand after fill.
        TagFeedParams clone = new TagFeedParams(tagId);
        fill(clone);
        clone.mainOnly = mainOnly;
        clone.lastItemTimestamp = lastItemTimestamp;
        // Assigns the same array reference, so the clone and this instance share one feedTypes
        // array.
        clone.feedTypes = feedTypes;
        return clone;
    }

    @Override
    public TagFeedParams resetOffsets() {
        super.resetOffsets();
        // Zeroed after the inherited reset, so all three position fields are back at zero when
        // this returns.
        lastItemTimestamp = 0;
        return this;
    }

    /**
     * This method and setId below are overridden only so chained calls keep the TagFeedParams
     * type.
     */
    @Override
    public TagFeedParams setPostId(long postId) {
        this.postId = postId;
        return this;
    }

    @Override
    public TagFeedParams setId(long id) {
        this.id = id;
        return this;
    }

    // ---------------- Parcelable ---------------------------

    public TagFeedParams(Parcel in) {
        // Reads tagId, mainOnly and lastItemTimestamp after the FeedParams part, in the order
        // writeToParcel writes them.
        super(in);
        tagId = in.readLong();
        mainOnly = in.readInt();
        lastItemTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(tagId);
        dest.writeInt(mainOnly);
        dest.writeLong(lastItemTimestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TagFeedParams> CREATOR = new Parcelable.Creator<TagFeedParams>() {
        @Override
        public TagFeedParams createFromParcel(Parcel in) {
            return new TagFeedParams(in);
        }

        @Override
        public TagFeedParams[] newArray(int size) {
            return new TagFeedParams[size];
        }
    };
}
