/*
 * Holds one attachment of a status (link, image URL, text, image aspect ratio and a numeric kind)
 * and carries it between Android components as a Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them: id, link, image URL, text, aspect ratio,
 * type.
 */
package ru.pelrorex.modules.statuses.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ru.pelrorex.modules.utils.text.StringUtils;

public class StatusAttachment implements Parcelable {
	/**
	 * Used by Parcel to rebuild attachments; newArray only allocates, leaving every slot null.
	 */
	public static final Creator<StatusAttachment> CREATOR = new Creator<StatusAttachment>() {
		@Override
		public StatusAttachment createFromParcel(Parcel parcel) {
			return new StatusAttachment(parcel);
		}

		@Override
		public StatusAttachment[] newArray(int i) {
			return new StatusAttachment[i];
		}
	};
	long id;
	private String linkUrl;
	private String imageUrl;
	private CharSequence attachmentText;
	private float aspectRatio;
	private int type = 0;

	/**
	 * The type name must not be null, since a switch on a null String throws NullPointerException;
	 * "video" gives code 2, and an unmatched name such as "gif" gives 0.
	 */
	public StatusAttachment(long id, String type) {
		this.id = id;
		// type codes: 0 - other, 1 - image, 2 - video
		switch (type) {
			case "image":
				this.type = 1;
				break;
			case "video":
				this.type = 2;
				break;
			default:
				this.type = 0;
				break;
		}
	}

	public StatusAttachment(Parcel parcel) {
		id = parcel.readLong();
		linkUrl = parcel.readString();
		imageUrl = parcel.readString();
		// Read through CHAR_SEQUENCE_CREATOR to match TextUtils.writeToParcel below, which keeps
		// parcelable spans on the text.
		attachmentText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
		aspectRatio = parcel.readFloat();
		type = parcel.readInt();
	}

	public long getId() {
		return id;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getType() {
		return type;
	}

	public CharSequence getAttachmentText() {
		return attachmentText;
	}

	public void setAttachmentText(CharSequence attachmentText) {
		this.attachmentText = attachmentText;
	}

	public float getImageAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public boolean hasText() {
		return StringUtils.notEmpty(attachmentText);
	}

	public boolean hasImage() {
		return StringUtils.notEmpty(imageUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeLong(id);
		parcel.writeString(linkUrl);
		parcel.writeString(imageUrl);
		TextUtils.writeToParcel(attachmentText, parcel, i);
		parcel.writeFloat(aspectRatio);
		parcel.writeInt(type);
	}
}
