/*
 * Holds one tag picked from search or popular-tag results, copied from either DTO into one shape
 * that Android components can pass to each other as a Parcelable. The two DTO constructors map the
 * same fields: sport id becomes categoryId, country id becomes flagId, and the numeric tag type is
 * resolved through TagType.byId. FavoritesManager.fromSearchTag later copies these values into a
 * stored Favorite. Only favorite and categoryId can change after construction. writeToParcel and
 * the Parcel constructor must keep the same field order for a round trip to restore each value.
 */
package ru.pelrorex.modules.core.entities.search;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.core.api.model.search.PopularTagDTO;
import ru.pelrorex.modules.core.api.model.search.TagUniversalSearchResultDTO;
import ru.pelrorex.modules.storage.model.match.TagType;

public class TagInfo implements Parcelable {

	private long id;
	private long tagId;
	private int flagId;
	private String tagName;
	private String logoUrl;
	private long categoryId;
	private TagType tagType;
	private boolean favorite;

	/**
	 * Delegates the field mapping to the single-DTO constructor, then sets the favorite flag,
	 * which the other constructors leave false.
	 */
	public TagInfo(TagUniversalSearchResultDTO.TagInfoDTO tag, boolean isFavorite) {
		this(tag);
		this.favorite = isFavorite;
	}

	public TagInfo(TagUniversalSearchResultDTO.TagInfoDTO tag) {
		this.id = tag.getId();
		this.tagId = tag.getTagId();
		this.tagName = tag.getTagName();
		this.logoUrl = tag.getLogo();
		this.categoryId = tag.getSportId();
		this.tagType = TagType.byId(tag.getTagType());
		this.flagId = tag.getCountryId();
	}

	public TagInfo(PopularTagDTO tag) {
		this.id = tag.getId();
		this.tagId = tag.getTagId();
		this.tagName = tag.getTagName();
		this.logoUrl = tag.getLogo();
		this.categoryId = tag.getSportId();
		this.tagType = TagType.byId(tag.getTagType());
		this.flagId = tag.getCountryId();
	}

	// tag id or, if 0, id
	public long getRealId() {
		return tagId == 0 ? id : tagId;
	}

	public long getId() {
		return id;
	}

	public long getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public TagType getTagType() {
		return tagType;
	}

	public int getFlagId() {
		return flagId;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(tagId);
		dest.writeInt(flagId);
		dest.writeString(tagName);
		dest.writeString(logoUrl);
		dest.writeLong(categoryId);
		dest.writeSerializable(tagType);
		dest.writeByte(favorite ? (byte) 1 : (byte) 0);
	}

	protected TagInfo(Parcel in) {
		id = in.readLong();
		tagId = in.readLong();
		flagId = in.readInt();
		tagName = in.readString();
		logoUrl = in.readString();
		categoryId = in.readLong();
		tagType = (TagType) in.readSerializable();
		// Any nonzero byte reads back as true, which matches the 1 or 0 written by writeToParcel.
		favorite = in.readByte() != 0;
	}

	/**
	 * Lets Android rebuild single instances and arrays from a Parcel, with each instance going
	 * through the protected Parcel constructor.
	 */
	public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
		@Override
		public TagInfo createFromParcel(Parcel source) {
			return new TagInfo(source);
		}

		@Override
		public TagInfo[] newArray(int size) {
			return new TagInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Shows the name and both ids, so a zero tag id (which getRealId would replace with id) is
		// visible in logs.
		return "{"+tagName+", tag id: "+tagId+", id: "+id+"}";
	}
}
