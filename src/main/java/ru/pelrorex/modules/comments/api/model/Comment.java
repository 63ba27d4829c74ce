/*
 * Models one comment as read by Gson and passed between Android components as a Parcelable. The
 * comment's parent object is stored in one of several id fields, depending on the document type,
 * and getObjectId resolves whichever one is set. Equality and hashing use only id and userId, so
 * copies with different text or ratings compare equal.
 */
package ru.pelrorex.modules.comments.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(of = {"id", "userId"})
public class Comment implements Parcelable {
    @Getter
    @Setter
    private long id;
    @Getter
    private long materialId;
    @Getter
    @SerializedName("post_id")
    private long blogpostId;
    @Getter
    private long photoId;
    @Getter
    private long photogalleryId;
    @Getter
    @Setter
    private long userId;
    @Getter
    private long statusId;
    @Getter
    @Setter
    private long objectId;
    @Getter
    @Setter
    private String userName;
    @Getter
    @Setter
    private String userAvatar;
    @Getter
    @Setter
    private int userBalls;
    @Getter
    @Setter
    private String content;
    @Getter
    @Setter
    private long postedTime;
    @Getter
    @Setter
    private int rateTotal;
    @Getter
    private int ratePlus;
    @Getter
    private int rateMinus;
    @Getter
    @Setter
    private boolean canVote;
    @Getter
    @Setter
    @SerializedName("parent_info")
    private ParentComment parentComment;
    @Getter
    private boolean parentCommentOpened;
    @Getter
    @Setter
    private boolean linksEnabled;

    public Comment() {

    }

    // Reads fields in exactly the order writeToParcel writes them, which differs from the
    // declaration order because statusId and objectId come before userId. Any field that is added
    // or moved must change both methods the same way, or every later value is read from the wrong
    // position.
    public Comment(Parcel parcel) {
        id = parcel.readLong();
        materialId = parcel.readLong();
        blogpostId = parcel.readLong();
        photoId = parcel.readLong();
        photogalleryId = parcel.readLong();
        statusId = parcel.readLong();
        objectId = parcel.readLong();
        userId = parcel.readLong();
        userName = parcel.readString();
        userAvatar = parcel.readString();
        userBalls = parcel.readInt();
        content = parcel.readString();
        postedTime = parcel.readLong();
        rateTotal = parcel.readInt();
        ratePlus = parcel.readInt();
        rateMinus = parcel.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        canVote = parcel.readByte() != 0;
        parentComment = parcel.readParcelable(ParentComment.class.getClassLoader());
        parentCommentOpened = parcel.readByte() != 0;
        linksEnabled = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(materialId);
        dest.writeLong(blogpostId);
        dest.writeLong(photoId);
        dest.writeLong(photogalleryId);
        dest.writeLong(statusId);
        dest.writeLong(objectId);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeInt(userBalls);
        dest.writeString(content);
        dest.writeLong(postedTime);
        dest.writeInt(rateTotal);
        dest.writeInt(ratePlus);
        dest.writeInt(rateMinus);
        dest.writeByte((byte) (canVote ? 1 : 0));
        // The parent is written with its class name so that readParcelable can rebuild it with
        // ParentComment's class loader; a null parent round-trips as null.
        dest.writeParcelable(parentComment, flags);
        dest.writeByte((byte) (parentCommentOpened ? 1 : 0));
        dest.writeByte((byte) (linksEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    // Replaces the Lombok getter for objectId. It returns the first positive value among the
    // specific id fields and falls back to the generic objectId last. A comment with materialId 0
    // and blogpostId 15 yields 15; if every id is zero or negative, it throws
    // IllegalStateException.
    public long getObjectId() {
        if(materialId > 0) return materialId;
        if(blogpostId > 0) return blogpostId;
        if(photoId > 0) return photoId;
        if(photogalleryId > 0) return photogalleryId;
        if(statusId > 0) return statusId;
        if(objectId > 0) return objectId;

        throw new IllegalStateException("Can not find object id in comment");
    }
}
