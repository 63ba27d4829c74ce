/*
 * Parcelable value for the comment a reply answers. Lombok supplies the accessors, toString, a
 * no-argument constructor and equality by id alone. It is built either from a Comment, copying
 * four fields, or from a parcel, reading the fields in the order writeToParcel writes them.
 */
package ru.pelrorex.modules.comments.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The comment a reply answers; the server sends it as "parent_info" inside a comment.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@EqualsAndHashCode(of = "id")
public class ParentComment implements Parcelable {
    /**
     * This is the only field in equals and hashCode, so two parents with the same id are equal
     * even when their text differs.
     */
    private long id;
    private long userId;
    private String userName;
    private String content;

    /**
     * Copies id, user id, user name and content; a null comment throws on the first getter.
     */
    public ParentComment(Comment comment) {
        id = comment.getId();
        userId = comment.getUserId();
        userName = comment.getUserName();
        content = comment.getContent();
    }

    /**
     * The order id, userId, userName, content must match writeToParcel exactly, or the fields are
     * read shifted.
     */
    protected ParentComment(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        userName = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    /**
     * Parcel readers find the class through this static CREATOR field.
     */
    public static final Creator<ParentComment> CREATOR = new Creator<ParentComment>() {
        @Override
        public ParentComment createFromParcel(Parcel in) {
            return new ParentComment(in);
        }

        @Override
        public ParentComment[] newArray(int size) {
            return new ParentComment[size];
        }
    };
}
