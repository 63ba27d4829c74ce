/*
 * Feed parameters for a feed tied to another one, whose id is kept in parentFeedId. fromItemParams
 * builds one from the parent's ItemParams, and createClone keeps only id, docType and
 * parentFeedId.
 */
package ru.pelrorex.modules.feed.cache.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@ToString
public class RelatedFeedParams extends FeedParams {
    private long parentFeedId;

    /**
     * The given id becomes this object's id, the parent's id goes to parentFeedId and its docType
     * is copied, while the category, paging and post fields stay zero or null. Example:
     * fromItemParams(5, p) where p.getId() is 9 gives id 5 and parentFeedId 9.
     */
    public static RelatedFeedParams fromItemParams(long id, ItemParams params) {
        RelatedFeedParams relatedParams = new RelatedFeedParams();
        relatedParams.setId(id);
        relatedParams.setParentFeedId(params.getId());
        relatedParams.setDocType(params.getDocType());
        return relatedParams;
    }

    @Override
    public RelatedFeedParams createClone() {
        RelatedFeedParams clone = new RelatedFeedParams();
        clone.setId(getId());
        clone.setDocType(getDocType());
        clone.setParentFeedId(parentFeedId);
        return clone;
    }

    // ---------------- Parcelable ---------------------------

    public RelatedFeedParams(Parcel in) {
        super(in);
        parentFeedId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(parentFeedId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RelatedFeedParams> CREATOR = new Parcelable.Creator<RelatedFeedParams>() {
        @Override
        public RelatedFeedParams createFromParcel(Parcel in) {
            return new RelatedFeedParams(in);
        }

        @Override
        public RelatedFeedParams[] newArray(int size) {
            return new RelatedFeedParams[size];
        }
    };
}
