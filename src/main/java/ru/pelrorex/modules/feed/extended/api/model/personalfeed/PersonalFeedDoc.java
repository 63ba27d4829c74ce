/*
 * Identifies one document in a personal feed by a string id and a string type, and can be sent
 * through an Android Parcel.
 */
package ru.pelrorex.modules.feed.extended.api.model.personalfeed;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PersonalFeedDoc implements Parcelable {
    private String id;
    private String type;

    /**
     * Reads id and then type, the order writeToParcel uses. Null strings round-trip as null
     * through Parcel's string methods.
     */
    public PersonalFeedDoc(Parcel in) {
        id = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonalFeedDoc> CREATOR = new Creator<PersonalFeedDoc>() {
        @Override
        public PersonalFeedDoc createFromParcel(Parcel in) {
            return new PersonalFeedDoc(in);
        }

        @Override
        public PersonalFeedDoc[] newArray(int size) {
            return new PersonalFeedDoc[size];
        }
    };
}
