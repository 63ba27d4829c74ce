/*
 * Feed parameters tied to one blog name, which takes part in equality together with the FeedParams
 * fields, is kept by cloning and is parcelled after them.
 */
package ru.pelrorex.modules.feed.cache.params;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class PostsParams extends FeedParams {
    private String blogName;

    public PostsParams(String blogName) {
        this.blogName = blogName;
    }

    /**
     * Overridden only so chained calls keep the PostsParams type.
     */
    @Override
    public PostsParams setCategoryId(long categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public PostsParams createClone() {
        // blogName can only be set through the constructor, so it is passed here before fill
        // copies the inherited fields.
        PostsParams clone = new PostsParams(blogName);
        fill(clone);
        return clone;
    }

    // ---------------- Parcelable ---------------------------

    public PostsParams(Parcel in) {
        // blogName is read last because writeToParcel writes it after the FeedParams part.
        super(in);
        blogName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(blogName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PostsParams> CREATOR = new Parcelable.Creator<PostsParams>() {
        @Override
        public PostsParams createFromParcel(Parcel in) {
            return new PostsParams(in);
        }

        @Override
        public PostsParams[] newArray(int size) {
            return new PostsParams[size];
        }
    };
}
