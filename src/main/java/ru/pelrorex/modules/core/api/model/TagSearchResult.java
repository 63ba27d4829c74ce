/*
 * Parcelable value holding a tag id, a tag name and a sport name, built either from a
 * StatusDraftHashTag or from a Parcel. Lombok generates getters, toString and equality based on
 * tagId alone. Two results with the same id are therefore equal, and hash alike, even when their
 * names differ.
 */
package ru.pelrorex.modules.core.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.storage.model.statuses.StatusDraftHashTag;

@Getter
@ToString
@EqualsAndHashCode(of = "tagId")
public class TagSearchResult implements Parcelable{

    public static final Creator<TagSearchResult> CREATOR = new Creator<TagSearchResult>() {
        @Override
        public TagSearchResult createFromParcel(Parcel source) {
            return new TagSearchResult(source);
        }

        @Override
        public TagSearchResult[] newArray(int size) {
            return new TagSearchResult[size];
        }
    };

    private long tagId;
    private String tagName;
    private String sportName;

    /**
     * Reads the fields in the same order writeToParcel writes them: one long, then two strings.
     * Changing either order without the other would corrupt unparcelled values.
     */
    public TagSearchResult(Parcel p){
        tagId = p.readLong();
        tagName = p.readString();
        sportName = p.readString();
    }

    public TagSearchResult(StatusDraftHashTag reqTag){
        tagId = reqTag.getTagId();
        tagName = reqTag.getTagName();
        sportName = reqTag.getSportName();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(tagName);
        dest.writeString(sportName);
    }
}
