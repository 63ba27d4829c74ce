/*
 * Carries the query for a page of statuses: the API type, the tag being filtered, and the paging
 * position held as an offset plus the last seen status id. It travels between screens as a
 * Parcelable. The fluent setters return the same instance for chaining, and createClone copies its
 * own fields plus id and docType into a new instance.
 */
package ru.pelrorex.modules.statuses.sources;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.api.sources.params.Params;

/**
 * Equality uses only tagId on top of the superclass's equals, so two params for the same tag with
 * different offsets or API types compare equal.
 */
@Getter
@ToString
@EqualsAndHashCode(callSuper = true, of = "tagId")
public class StatusParams extends ItemParams implements Params {

    /**
     * The page size is fixed at 24 for every instance, so it is neither parcelled nor cloned.
     */
    public final int count = 24;

    private long tagId;
    /**
     * -1 marks that no API type was given; the no-argument constructor keeps it.
     */
    private int apiType = -1;
    private boolean isTag = false;
    private int offset;
    private long lastStatusId;
    private boolean swipeable;

    public StatusParams() {

    }

    public StatusParams(int type) {
        apiType = type;
    }

    public StatusParams(int type, long tagId, boolean isTag) {
        apiType = type;
        this.tagId = tagId;
        this.isTag = isTag;
    }

    public StatusParams setLastStatusId(long lastStatusId) {
        this.lastStatusId = lastStatusId;
        return this;
    }

    public StatusParams setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public StatusParams setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
        return this;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass's part;
     * changing one order without the other shifts every later field. Booleans travel as single
     * bytes, where 1 means true.
     */
    public StatusParams(Parcel in) {
        super(in);
        apiType = in.readInt();
        tagId = in.readLong();
        isTag = in.readByte() == 1;
        offset = in.readInt();
        lastStatusId = in.readLong();
        swipeable = in.readByte() == 1;
    }

    @Override
    public StatusParams createClone() {
        StatusParams p = new StatusParams();
        p.id = id;
        p.docType = docType;
        p.tagId = tagId;
        p.isTag = isTag;
        p.apiType = apiType;
        p.tagId = tagId;
        p.offset = offset;
        p.swipeable = swipeable;
        p.lastStatusId = lastStatusId;
        return p;
    }

    @Override
    public StatusParams setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(apiType);
        dest.writeLong(tagId);
        dest.writeByte((byte) (isTag() ? 1 : 0));
        dest.writeInt(offset);
        dest.writeLong(lastStatusId);
        dest.writeByte((byte) (isSwipeable() ? 1 : 0));
    }

    public static final Parcelable.Creator<StatusParams> CREATOR = new Parcelable.Creator<StatusParams>() {
        @Override
        public StatusParams createFromParcel(Parcel in) {
            return new StatusParams(in);
        }

        @Override
        public StatusParams[] newArray(int size) {
            return new StatusParams[size];
        }
    };

    /**
     * Returns paging to the first page by setting both the offset and the last seen id back to 0.
     */
    public void resetOffset() {
        offset = 0;
        lastStatusId = 0;
    }

    public int getType() {
        return apiType;
    }
}
