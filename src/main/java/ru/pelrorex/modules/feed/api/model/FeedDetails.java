/*
 * Bundles the tags, related feed entries and comments shown alongside one feed entry, and carries
 * them across Android components as a Parcelable. Its constructor reads the three lists in the
 * same order that writeToParcel writes them.
 */
package ru.pelrorex.modules.feed.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.comments.api.model.Comment;

@Getter
@EqualsAndHashCode
@ToString
public class FeedDetails implements Parcelable{

    private List<Tag> tags;
    private List<Feed> related;
    private List<Comment> comments;


    /**
     * Each list is created empty before readList fills it, and every element is rebuilt with its
     * own class's loader. Feed entries therefore go through Feed's Parcel format, and reordering
     * these reads without matching writeToParcel would mix up the lists.
     */
    public FeedDetails(Parcel in) {
        tags = new ArrayList<Tag>();
        related = new ArrayList<Feed>();
        comments = new ArrayList<Comment>();
        in.readList(tags, Tag.class.getClassLoader());
        in.readList(related, Feed.class.getClassLoader());
        in.readList(comments, Comment.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(tags);
        dest.writeList(related);
        dest.writeList(comments);
    }

    public static final Parcelable.Creator<FeedDetails> CREATOR = new Parcelable.Creator<FeedDetails>() {

        public FeedDetails createFromParcel(Parcel in) {
            return new FeedDetails(in);
        }

        public FeedDetails[] newArray(int size) {
            return new FeedDetails[size];
        }

    };
}
