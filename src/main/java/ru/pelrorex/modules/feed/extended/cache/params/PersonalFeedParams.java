/*
 * Holds the request parameters for the personal feed: the paging offsets (from-object id, type and
 * timestamp) and a post id, on top of the id and doc type inherited from ItemParams. The parcel
 * constructor and writeToParcel must handle the fields in the same order after the superclass
 * fields. createClone copies every field into a new instance, and resetOffsets puts the offsets
 * back to their empty defaults.
 */
package ru.pelrorex.modules.feed.extended.cache.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true, exclude = "postId")
public class PersonalFeedParams extends ItemParams {
    private long fromObjectTimestamp = 0;
    private String fromObjectId = "";
    private String fromObjectType = "";
    /**
     * Excluded from equals and hashCode by the annotation, so two params that differ only in
     * postId compare equal.
     */
    private long postId;

    public PersonalFeedParams() {
    }

    public PersonalFeedParams(Parcel parcel) {
        super(parcel);
        // Read order must match writeToParcel exactly (superclass fields, postId, id, type,
        // timestamp), or the values land in the wrong fields.
        this.postId = parcel.readLong();
        this.fromObjectId = parcel.readString();
        this.fromObjectType = parcel.readString();
        this.fromObjectTimestamp = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(postId);
        dest.writeString(fromObjectId);
        dest.writeString(fromObjectType);
        dest.writeLong(fromObjectTimestamp);
    }

    public static final Parcelable.Creator<PersonalFeedParams> CREATOR
            = new Parcelable.Creator<PersonalFeedParams>() {
        @Override
        public PersonalFeedParams createFromParcel(Parcel source) {
            return new PersonalFeedParams(source);
        }

        @Override
        public PersonalFeedParams[] newArray(int size) {
            return new PersonalFeedParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PersonalFeedParams createClone() {
        return new PersonalFeedParams()
                .setId(id)
                .setPostId(postId)
                .setDocType(docType)
                .setFromObjectId(fromObjectId)
                .setFromObjectType(fromObjectType)
                .setFromObjectTimestamp(fromObjectTimestamp);
    }

    @Override
    public PersonalFeedParams setId(long id) {
        // Returning this subtype keeps chained calls typed as PersonalFeedParams, which lets
        // createClone call setPostId right after setId.
        this.id = id;
        return this;
    }

    @Override
    public PersonalFeedParams setDocType(DocType docType) {
        this.docType = docType;
        return this;
    }

    /**
     * Restores the empty strings and zero timestamp that PersonalFeedCacheManager.cache checks for
     * before it clears an expired cache.
     */
    public PersonalFeedParams resetOffsets() {
        fromObjectTimestamp = 0;
        fromObjectId = "";
        fromObjectType = "";
        return this;
    }
}
