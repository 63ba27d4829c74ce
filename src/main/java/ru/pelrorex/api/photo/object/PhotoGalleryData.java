/*
 * Describes a photo gallery and its photos, held as ContentData items, filled by Gson from the
 * gallery feed and passed around as a Parcel. posted_time is kept in seconds as received, and
 * getPostedTime converts it to milliseconds. The parcel stores the raw seconds so that reading it
 * back does not multiply twice. total_count and main are not written to the parcel, so a copy read
 * from one has 0 and false for them.
 */
package ru.pelrorex.api.photo.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.pelrorex.api.news.object.ContentData;

public class PhotoGalleryData implements Parcelable {

	private long id;
	private String title;
	private int category_id;
	private long posted_time;
	private int comment_count;
	private String image_thumb;
	private ArrayList<ContentData> photos = new ArrayList<ContentData>();
	private int total_count;
	private Boolean main = false;

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCategoryId(int category_id) {
		this.category_id = category_id;
	}

	public void setPostedTime(long posted_time) {
		this.posted_time = posted_time;
	}

	public void setCommentCount(int comment_count) {
		this.comment_count = comment_count;
	}

	public void setImageThumb(String image_thumb) {
		this.image_thumb = image_thumb;
	}

	public void setPhotos(ArrayList<ContentData> photos) {
		this.photos = photos;
	}

	public PhotoGalleryData() {
		super();
	}

	public Long getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public int getCategoryId() {
		return this.category_id;
	}

	public long getPostedTime() {
		// Converts seconds to milliseconds: for example, 1500 becomes 1500000, the unit that
		// java.util.Date and System.currentTimeMillis use.
		return this.posted_time * 1000L;
	}

	public int getCommentCount() {
		return comment_count;
	}

	public String getImageThumb() {
		return image_thumb;
	}

	public ArrayList<ContentData> getPhotos() {
		return this.photos;
	}

	public PhotoGalleryData(Parcel in) {
		this.setId(in.readLong());
		this.setTitle(in.readString());
		this.setCategoryId(in.readInt());
		this.setPostedTime(in.readLong());
		this.setCommentCount(in.readInt());
		this.setImageThumb(in.readString());
		// The photos are read with ContentData.CREATOR to match writeTypedList, so each photo goes
		// through ContentData's own parcel format.
		this.setPhotos(in.createTypedArrayList(ContentData.CREATOR));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the Parcel constructor read for read.
		dest.writeLong(this.getId());
		dest.writeString(this.getTitle());
		dest.writeInt(this.getCategoryId());
		// raw seconds, as read back by setPostedTime
		dest.writeLong(this.posted_time);
		dest.writeInt(this.getCommentCount());
		dest.writeString(this.getImageThumb());
		dest.writeTypedList(this.getPhotos());
	}

	public static final Parcelable.Creator<PhotoGalleryData> CREATOR = new Parcelable.Creator<PhotoGalleryData>() {
		public PhotoGalleryData createFromParcel(Parcel in) {
			return new PhotoGalleryData(in);
		}

		public PhotoGalleryData[] newArray(int size) {
			return new PhotoGalleryData[size];
		}
	};

	public int getTotalCount() {
		return total_count;
	}

}
