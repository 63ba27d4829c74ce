/*
 * Describes one video entry for an index page as a typed document that can also travel through an
 * Android Parcel. Equality and hashing use only id. The comment count can be stored in either of
 * two fields, and the getter merges them. Voting permission is kept as an int flag behind a
 * boolean accessor.
 */
package ru.pelrorex.modules.feed.extended.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;

@Data
@EqualsAndHashCode(of = "id")
@ToString
@NoArgsConstructor
public class IndexVideo implements Parcelable, DocTypable {
    private long id;
    private String name;
    private String link;
    private String imageThumb;
    /**
     * Has no setter, so outside the Parcel constructor nothing shown here assigns it;
     * getCommentsCount reads it first.
     */
    @Setter(AccessLevel.NONE)
    private int commentCount;
    private int commentsCount;
    private int rateTotal;
    private int canVote;
    private int docTypeId;
    private long postedTime;

    /**
     * Uses commentCount and falls back to commentsCount only when commentCount is 0. For example,
     * counts 0 and 5 give 5, while counts 3 and 5 give 3.
     */
    public int getCommentsCount() {
        return commentCount == 0 ? commentsCount : commentCount;
    }

    /**
     * True only for the stored value 1; any other number, such as 2, reads as false.
     */
    public boolean isCanVote() {
        return canVote == 1;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote ? 1 : 0;
    }

    @Override
    public DocType getDocType() {
        return DocType.byId(docTypeId);
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    public IndexVideo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        link = in.readString();
        imageThumb = in.readString();
        commentCount = in.readInt();
        commentsCount = in.readInt();
        rateTotal = in.readInt();
        canVote = in.readInt();
        docTypeId = in.readInt();
        postedTime = in.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(link);
        dest.writeString(imageThumb);
        dest.writeInt(commentCount);
        dest.writeInt(commentsCount);
        dest.writeInt(rateTotal);
        dest.writeInt(canVote);
        dest.writeInt(docTypeId);
        dest.writeLong(postedTime);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndexVideo> CREATOR = new Creator<IndexVideo>() {
        @Override
        public IndexVideo createFromParcel(Parcel in) {
            return new IndexVideo(in);
        }

        @Override
        public IndexVideo[] newArray(int size) {
            return new IndexVideo[size];
        }
    };
}
