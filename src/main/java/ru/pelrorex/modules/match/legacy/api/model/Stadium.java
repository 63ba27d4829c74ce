/*
 * Parcelable stadium reference identified by tagId, with a local and a Latin name. It can be built
 * empty and filled through setters, or rebuilt from a Parcel through CREATOR; equality and hashing
 * depend on tagId only.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.utils.ObjectUtils;

public class Stadium implements Parcelable {
    private long tagId;
    private String name;
    private String nameLatin;

    public Stadium() {
    }

    /**
     * Reads tagId, name and nameLatin in the same order writeToParcel writes them; both sides must
     * change together.
     */
    public Stadium(Parcel in) {
        tagId = in.readLong();
        name = in.readString();
        nameLatin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(tagId);
        out.writeString(name);
        out.writeString(nameLatin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public String getNameLatin() {
        return nameLatin;
    }

    /**
     * Changing tagId changes equality, so calling this while the instance is a key in a hash
     * collection can leave it unfindable.
     */
    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLatin(String nameLatin) {
        this.nameLatin = nameLatin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact Stadium class, so a subclass never equals a Stadium even with the
        // same tagId.
        if (o == null || Stadium.class != o.getClass()) {
            return false;
        }

        Stadium stadium = (Stadium) o;
        return tagId == stadium.tagId;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCode(tagId);
    }

    public static final Parcelable.Creator<Stadium> CREATOR = new Parcelable.Creator<Stadium>() {
        @Override
        public Stadium createFromParcel(Parcel source) {
            return new Stadium(source);
        }

        @Override
        public Stadium[] newArray(int size) {
            return new Stadium[size];
        }
    };
}
