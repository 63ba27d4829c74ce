/*
 * Holds the state for loading one category feed: category id and link, offset, last item id and
 * post id, on top of the id and docType inherited from ItemParams. Callers chain the setters,
 * reset paging with resetOffsets, copy with createClone and send the object through an Android
 * Parcel, where the fields follow the ItemParams part in one fixed order.
 */
package ru.pelrorex.modules.feed.cache.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.storage.model.categories.Category;

@Getter
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true, of = "categoryId")
@ToString
@NoArgsConstructor
public class FeedParams extends ItemParams {
    @Setter
    protected long categoryId;
    protected String categoryLink;
    @Setter
    protected int offset;
    @Setter
    protected long lastItemId;
    @Setter
    protected long postId;

    /**
     * Takes the id and link from the category, and a null category throws NullPointerException;
     * the paging fields start at zero.
     */
    public FeedParams(Category category) {
        categoryId = category.getId();
        categoryLink = category.getLink();
    }

    @Override
    public FeedParams createClone() {
        FeedParams clone = new FeedParams();
        fill(clone);
        return clone;
    }

    /**
     * Copies every FeedParams field and the inherited id and docType into an instance the subclass
     * has already built, so each subclass can construct its own type first.
     */
    protected void fill(FeedParams clone) {
        clone.id = id;
        clone.postId = postId;
        clone.offset = offset;
        clone.docType = docType;
        clone.lastItemId = lastItemId;
        clone.categoryId = categoryId;
        clone.categoryLink = categoryLink;
    }

    public FeedParams resetOffsets() {
        offset = 0;
        lastItemId = 0;
        return this;
    }

    @Override
    public FeedParams setId(long id) {
        this.id = id;
        return this;
    }

    // ---------------- Parcelable ---------------------------

    public FeedParams(Parcel in) {
        // Reads in the same order that writeToParcel writes; offset and lastItemId are not
        // parcelled, so a restored copy has both at zero.
        super(in);
        postId = in.readLong();
        categoryId = in.readLong();
        categoryLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(postId);
        dest.writeLong(categoryId);
        dest.writeString(categoryLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedParams> CREATOR = new Parcelable.Creator<FeedParams>() {
        @Override
        public FeedParams createFromParcel(Parcel in) {
            return new FeedParams(in);
        }

        @Override
        public FeedParams[] newArray(int size) {
            return new FeedParams[size];
        }
    };
}
