/*
 * Carries what a reply screen needs: the parent comment, the target object id and type, the name
 * of the user being answered, and prefilled text. All fields are final, and the object moves
 * between components as a Parcelable.
 */
package ru.pelrorex.modules.comments.api.params;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.core.api.params.DocType;

public class ReplyData implements Parcelable {
    public final CharSequence text;
    public final DocType docType;
    public final long objectId;
    public final String userName;
    public final ParentComment parentComment;

    public ReplyData(ParentComment parentComment, long objectId, DocType docType, String userName, CharSequence text) {
        this.text = text;
        this.objectId = objectId;
        this.docType = docType;
        this.userName = userName;
        this.parentComment = parentComment;
    }

    /**
     * Must read in the same order that writeToParcel writes. The text goes through TextUtils so
     * that spans on the CharSequence survive the round trip, and docType travels as a Serializable
     * enum.
     */
    public ReplyData(Parcel in) {
        objectId = in.readLong();
        userName = in.readString();
        docType = (DocType) in.readSerializable();
        text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        parentComment = in.readParcelable(ParentComment.class.getClassLoader());
    }

    public static Parcelable.Creator<ReplyData> CREATOR = new Creator<ReplyData>() {
        @Override
        public ReplyData createFromParcel(Parcel source) {
            return new ReplyData(source);
        }

        @Override
        public ReplyData[] newArray(int size) {
            return new ReplyData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(objectId);
        dest.writeString(userName);
        dest.writeSerializable(docType);
        // TextUtils.CHAR_SEQUENCE_CREATOR on the reading side expects exactly this format.
        TextUtils.writeToParcel(text, dest, flags);
        dest.writeParcelable(parentComment, flags);
    }
}
