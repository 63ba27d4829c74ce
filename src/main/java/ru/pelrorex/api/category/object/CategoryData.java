/*
 * Category id and name that can go into a Parcel and into Java serialization; the parcel
 * constructor reads the fields in the order writeToParcel writes them, id then name.
 */
package ru.pelrorex.api.category.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The category of an earlier version's content item (ContentData); kept with it in the saved
 * bookmark files and parcels.
 */
public class CategoryData implements Parcelable, Serializable {
    private int id;
    private String name;

    public CategoryData() {
    }

    /**
     * The read order must match writeToParcel, or the name's bytes would be read as the id.
     */
    protected CategoryData(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    /**
     * Parcel readers find the class through this static CREATOR field; newArray only sizes an
     * empty array.
     */
    public static final Parcelable.Creator<CategoryData> CREATOR = new Parcelable.Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel in) {
            return new CategoryData(in);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };
}
