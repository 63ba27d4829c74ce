/*
 * Holds the videos of one index page gallery block, tagged with the video doc type, and implements
 * Parcelable so the block can travel in an Intent extra. The public constructor swaps a null list
 * for an empty one. The Parcel constructor reads back what writeToParcel wrote.
 */
package ru.pelrorex.modules.feed.extended.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.feed.extended.api.model.IndexVideo;

/**
 * All videos of an index page video section, shown as one gallery block.
 */
@ToString
@EqualsAndHashCode
public class IndexVideoGallery implements DocTypable, Parcelable {

    private final List<IndexVideo> videos;

    public IndexVideoGallery(List<IndexVideo> videos) {
        // Replacing null with an empty list lets getSize and isEmpty read the field without a null
        // check.
        this.videos = videos != null ? videos : new ArrayList<>();
    }

    protected IndexVideoGallery(Parcel in) {
        // This must mirror writeTypedList in writeToParcel: one typed list, read through
        // IndexVideo.CREATOR.
        videos = in.createTypedArrayList(IndexVideo.CREATOR);
    }

    public List<IndexVideo> getVideos() {
        return videos;
    }

    public int getSize() {
        return videos.size();
    }

    public boolean isEmpty() {
        return videos.isEmpty();
    }

    @Override
    public DocType getDocType() {
        return DocType.VIDEO;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only thing written, so the Parcel constructor reads exactly one typed list
        // back.
        dest.writeTypedList(videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndexVideoGallery> CREATOR = new Creator<IndexVideoGallery>() {
        @Override
        public IndexVideoGallery createFromParcel(Parcel in) {
            return new IndexVideoGallery(in);
        }

        @Override
        public IndexVideoGallery[] newArray(int size) {
            return new IndexVideoGallery[size];
        }
    };
}
