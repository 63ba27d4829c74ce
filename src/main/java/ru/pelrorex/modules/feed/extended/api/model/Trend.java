/*
 * Models a trend entry with a name, an image, two counters, a place number and an app link, usable
 * as a typed document and passable through an Android Parcel. Equality and hashing use only id, so
 * two trends with the same id are equal even when their other fields differ.
 */
package ru.pelrorex.modules.feed.extended.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;

@Data
@EqualsAndHashCode(of = "id")
@ToString
@NoArgsConstructor
public class Trend implements Parcelable, DocTypable {
    private long id;
    private String name;
    /**
     * Gson fills this field from the JSON key "img" rather than "image".
     */
    @SerializedName("img")
    private String image;
    private int statusesCount;
    private int newsCount;
    private int place;
    private String applink;
    private int docTypeId;

    /**
     * Resolves the stored numeric id on every call; no DocType is cached.
     */
    @Override
    public DocType getDocType() {
        return DocType.byId(docTypeId);
    }


    /**
     * Reads id, name, image, the two counts, place, applink and docTypeId in the order
     * writeToParcel writes them. Any mismatch misreads the rest of the parcel.
     */
    public Trend(Parcel in) {
        id = in.readLong();
        name = in.readString();
        image = in.readString();
        statusesCount = in.readInt();
        newsCount = in.readInt();
        place = in.readInt();
        applink = in.readString();
        docTypeId = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(statusesCount);
        dest.writeInt(newsCount);
        dest.writeInt(place);
        dest.writeString(applink);
        dest.writeInt(docTypeId);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Trend> CREATOR = new Creator<Trend>() {
        @Override
        public Trend createFromParcel(Parcel in) {
            return new Trend(in);
        }

        @Override
        public Trend[] newArray(int size) {
            return new Trend[size];
        }
    };
}
