/*
 * Holds the text and author list of one bookmarked feed entry. BookmarksSource stores it as a JSON
 * file with Gson. It can also travel through Android parcels, for which it writes and reads its
 * three fields in a fixed order.
 */
package ru.pelrorex.modules.feed.bookmarks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс для сериализации
 */

public class BookmarkContent implements Parcelable {

    /**
     * Has no getter, so it is only carried through the parcel and the JSON file.
     */
    private long id;
    private String content;
    private List<String> authors;

    public BookmarkContent(long id, String content, List<String> authors) {
        this.id = id;
        this.content = content;
        this.authors = authors;
    }

    public String getContent() {
        return content;
    }

    public List<String> getAuthors() {
        return authors;
    }

    /**
     * Reads id, then authors, then content, matching the order in writeToParcel; changing one
     * order without the other corrupts every parcel.
     */
    public BookmarkContent(Parcel in) {
        id = in.readLong();
        authors = new ArrayList<>();
        // readList appends into the freshly created list, using String's class loader to rebuild
        // the elements.
        in.readList(authors, String.class.getClassLoader());
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeList(this.authors);
        parcel.writeString(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookmarkContent> CREATOR = new Creator<BookmarkContent>() {
        @Override
        public BookmarkContent createFromParcel(Parcel source) {
            return new BookmarkContent(source);
        }

        @Override
        public BookmarkContent[] newArray(int size) {
            return new BookmarkContent[size];
        }
    };
}
