/*
 * Pairs a long time value with the PersonalFeedDoc it belongs to, and can be passed through an
 * Android Parcel with that doc nested inside.
 */
package ru.pelrorex.modules.feed.extended.api.model.personalfeed;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PersonalFeedLastObjectInfo implements Parcelable {
    private long time;
    private PersonalFeedDoc doc;

    public PersonalFeedLastObjectInfo(Parcel in) {
        time = in.readLong();
        // readParcelable finds the nested type from the class name that writeParcelable stored,
        // using this class's loader. A null doc comes back as null.
        doc = in.readParcelable(PersonalFeedLastObjectInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        // The caller's flags are passed on to the nested doc's own writing.
        dest.writeParcelable(doc, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonalFeedLastObjectInfo> CREATOR = new Creator<PersonalFeedLastObjectInfo>() {
        @Override
        public PersonalFeedLastObjectInfo createFromParcel(Parcel in) {
            return new PersonalFeedLastObjectInfo(in);
        }

        @Override
        public PersonalFeedLastObjectInfo[] newArray(int size) {
            return new PersonalFeedLastObjectInfo[size];
        }
    };
}
