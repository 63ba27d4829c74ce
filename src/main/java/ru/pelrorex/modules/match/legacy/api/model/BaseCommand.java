/*
 * Represents a team with a string tag id, a name and a logo, and is parcelable so it can move
 * between Android components. The tag id is stored as a string, and its parsed long form is cached
 * lazily. setTagId updates both forms together. Equality and hashing use only the string tag id.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.utils.ObjectUtils;

public class BaseCommand implements Parcelable {
    private String tagId;
    private String name;
    private String logo;
    /**
     * Cached numeric form of tagId. It is transient, so serializers skip it, and 0 means it has
     * not been parsed yet.
     */
    private transient long tagIdValue;

    public BaseCommand() {}

    public long getTagId() {
        // A cached 0 triggers a reparse on every call, so an id that parses to 0 is never cached.
        if (tagIdValue == 0) {
            tagIdValue = ObjectUtils.toLong(tagId, 0);
        }
        return tagIdValue;
    }

    public void setTagId(long remoteId) {
        this.tagIdValue = remoteId;
        this.tagId = String.valueOf(remoteId);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other mixes up the fields.
     */
    public BaseCommand(Parcel in) {
        tagId = in.readString();
        name = in.readString();
        logo = in.readString();
        tagIdValue = in.readLong();
    }

    public static final Creator<BaseCommand> CREATOR = new Creator<BaseCommand>() {
        @Override
        public BaseCommand createFromParcel(Parcel in) {
            return new BaseCommand(in);
        }

        @Override
        public BaseCommand[] newArray(int size) {
            return new BaseCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeLong(tagIdValue);
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseCommand that = (BaseCommand) o;

        // Two teams whose tag ids are both null compare equal.
        return tagId != null ? tagId.equals(that.tagId) : that.tagId == null;
    }

    @Override
    public int hashCode() {
        return tagId != null ? tagId.hashCode() : 0;
    }
}
