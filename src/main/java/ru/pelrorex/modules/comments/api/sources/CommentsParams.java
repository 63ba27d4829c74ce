/*
 * Holds the request state for one comment list and carries it across Android components as a
 * Parcelable. That state is the object type and id, an optional single comment id, the paging
 * offset and the sort order. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. Page size is fixed at 30.
 */
package ru.pelrorex.modules.comments.api.sources;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.core.api.sources.params.Params;

@Getter
@EqualsAndHashCode
@ToString
public class CommentsParams implements Params {

    /**
     * Page size sent as the count query; getCount returns the same literal 30 rather than reading
     * this field.
     */
    public final int count = 30;

    // params
    private String type;
    private long objectId;
    private long commentId;
    @Setter
    private int offset;
    @Setter
    private CommentsOrder order;

    public CommentsParams(String type, long objectId) {
        this.type = type;
        this.objectId = objectId;
    }

    public CommentsParams(Parcel in) {
        this.type = in.readString();
        this.objectId = in.readLong();
        this.commentId = in.readLong();
        this.offset = in.readInt();
        this.order = (CommentsOrder) in.readSerializable();
    }

    public int getCount() {
        return 30;
    }

    /**
     * Mutates this instance and returns it so it can be chained after construction, as in new
     * CommentsParams(type, id).withCommentId(5).
     */
    public CommentsParams withCommentId(long id) {
        this.commentId = id;
        return this;
    }

    /**
     * An offset of zero makes the next list request a first page, which is the only case where
     * CommentsSource treats an empty result as an error.
     */
    public void resetOffset() {
        offset = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeLong(this.objectId);
        dest.writeLong(this.commentId);
        dest.writeInt(this.offset);
        // The order is written as a Serializable, so a null order survives the round trip and
        // comes back as null through the cast in the reading constructor.
        dest.writeSerializable(this.order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentsParams> CREATOR = new Parcelable.Creator<CommentsParams>() {
        @Override
        public CommentsParams createFromParcel(Parcel source) {
            return new CommentsParams(source);
        }

        @Override
        public CommentsParams[] newArray(int size) {
            return new CommentsParams[size];
        }
    };
}
