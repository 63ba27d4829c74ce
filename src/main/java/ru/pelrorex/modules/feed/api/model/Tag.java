/*
 * Holds one tag's id, app link, name, image and web url, and moves them through a Parcel so a tag
 * can travel between screens in a Bundle.
 */
package ru.pelrorex.modules.feed.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A tag attached to a feed item, a blog or a poll variant; tapping it opens its app link or web
 * page.
 */
@Getter
@ToString
@NoArgsConstructor
@EqualsAndHashCode(of = "id")
public class Tag implements Parcelable {
    /**
     * Equality and hash code use only this id, so two tags with the same id but different names
     * count as equal in sets and maps.
     */
    private long id;
    private String applink;
    private String name;
    @Setter private String img;
    private String tagUrl;

    public Tag(long id, String applink, String name) {
        this.id = id;
        this.applink = applink;
        this.name = name;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means adding it at the same
     * position in both.
     */
    protected Tag(Parcel in) {
        id = in.readLong();
        applink = in.readString();
        name = in.readString();
        img = in.readString();
        tagUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(applink);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(tagUrl);
    }

    @Override
    public int describeContents() {
        // 0 because a tag carries no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract requires this static field; Android finds it by name to rebuild tags
     * and tag arrays.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
