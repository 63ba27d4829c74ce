/*
 * Represents one feed entry, covering its text, blog and author data, images, ratings and related
 * entries, and carries it between Android components as a Parcelable. It can be filled by chained
 * setters or field mapping. The Parcel constructor and writeToParcel walk the fields in the same
 * order, and CREATOR rebuilds instances through that constructor. Related entries nest recursively
 * through the same format. Equality uses only id and docTypeId, while a few getters merge paired
 * fields and return whichever comment count or image is set.
 */
package ru.pelrorex.modules.feed.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;

@Getter
@ToString
@EqualsAndHashCode(of = {"id", "docTypeId"})
public class Feed implements Parcelable, DocTypable {
	private long id;
	private String title;
	private String name;
	private String desc;
	private String content;
	private int docTypeId;

	// Maps the JSON key class, which cannot be used as a Java field name.
	@SerializedName ("class") private String objClass;

	private String userName;
	private String blogName;
	private String blogTitle;
	private long categoryId;
	private long postedTime;
	private int commentCount;
	// Paired with commentCount; getCommentsCount returns this value only when commentCount is 0.
	private int commentsCount;

	private List<String> authors;
	private List<Feed> related;

	private String sourceLinkTitle;
	private String sourceLinkHref;

	private String contentType;
	private String image;
	private String imageThumb;
	private String imageTop;
	private String blogAvatar;
	private String link;
	private String nick;

	private boolean hot;
	private long  blogId;
	private long  postId;

	private long userId;
	private int  ratePlus;
	private int  rateMinus;
	private int  rateTotal;
	private String applink;
	private boolean canVote;
	private boolean main;

	public Feed() {

	}

	// Reads fields in exactly the order writeToParcel writes them. Any added, removed or reordered
	// field must change both methods together, or every later value is read from the wrong
	// position.
	public Feed(Parcel in) {
		id = in.readLong();
		title = in.readString();
		name =  in.readString();
		desc = in.readString();
		content = in.readString();
		docTypeId = in.readInt();
		objClass = in.readString();

		userName = in.readString();
		blogName = in.readString();
		blogTitle = in.readString();
		categoryId = in.readLong();
		postedTime = in.readLong();
		commentCount = in.readInt();
		commentsCount = in.readInt();

		// Fresh lists are needed because readList appends into an existing list. Related entries
		// are rebuilt through Feed's class loader and therefore through CREATOR.
		authors = new ArrayList<String>();
		related = new ArrayList<Feed>();
		in.readList(authors, String.class.getClassLoader());
		in.readList(related, Feed.class.getClassLoader());

		sourceLinkTitle = in.readString();
		sourceLinkHref = in.readString();

		contentType =  in.readString();
		image =  in.readString();
		imageThumb =  in.readString();
		imageTop = in.readString();
		blogAvatar = in.readString();
		link =  in.readString();
		nick = in.readString();

		// Booleans travel as single bytes, and only a byte equal to 1 reads back as true.
		hot =  in.readByte() == 1;
		blogId =  in.readLong();
		postId =  in.readLong();
		userId = in.readLong();
		ratePlus = in.readInt();
		rateMinus = in.readInt();
		rateTotal = in.readInt();
		applink =  in.readString();
		canVote =  in.readByte() == 1;
		main =  in.readByte() == 1;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(name);
		dest.writeString(desc);
		dest.writeString(content);
		dest.writeInt(docTypeId);
		dest.writeString(objClass);

		dest.writeString(userName);
		dest.writeString(blogName);
		dest.writeString(blogTitle);
		dest.writeLong(categoryId);
		dest.writeLong(postedTime);
		dest.writeInt(commentCount);
		dest.writeInt(commentsCount);

		// Each list is written with per-element type tags, so authors holds strings and related
		// holds Feed parcels written by this same method.
		dest.writeList(authors);
		dest.writeList(related);
		dest.writeString(sourceLinkTitle);
		dest.writeString(sourceLinkHref);

		dest.writeString(contentType);
		dest.writeString(image);
		dest.writeString(imageThumb);
		dest.writeString(imageTop);
		dest.writeString(blogAvatar);
		dest.writeString(link);
		dest.writeString(nick);

		// Written as 1 or 0 so the constructor's comparison with 1 restores the flag.
		dest.writeByte((byte) (hot ? 1 : 0));
		dest.writeLong(blogId);
		dest.writeLong(postId);
		dest.writeLong(userId);
		dest.writeInt(ratePlus);
		dest.writeInt(rateMinus);
		dest.writeInt(rateTotal);
		dest.writeString(applink);
		dest.writeByte((byte) (canVote ? 1 : 0));
		dest.writeByte((byte) (main ? 1 : 0));
	}

    // Android uses this to recreate Feed objects from a Parcel, including the nested related
    // entries.
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

	@Override
	public DocType getDocType() {
		// Resolves the stored numeric docTypeId through DocType.byId on every call rather than
		// caching the enum value.
		return DocType.byId(docTypeId);
	}

	// Prefers commentCount and falls back to commentsCount only when commentCount is 0. For
	// example, commentCount 0 and commentsCount 5 gives 5, while 3 and 5 gives 3.
	public  int getCommentsCount(){
		return (commentCount == 0) ? commentsCount : commentCount;
	}

	// Because this getter is written by hand, Lombok's @Getter does not generate a second one for
	// contentType.
	public String getContentType() {
		return contentType;
	}

	// Returns imageTop when image is null, so callers get whichever image URL is present; when
	// both are null it returns null.
	public String getImage() {
		return (image == null) ? imageTop: image;
	}

	// Mirror of getImage that falls back to image when imageTop is null. With only image set,
	// getImage and getImageTop return the same value.
	public String getImageTop() {
		return (imageTop == null) ? image : imageTop;
	}

	// Setters return this so a Feed can be built in one chained expression. commentCount, related,
	// blogAvatar and main have no setter and come only from field mapping or a Parcel.
	public Feed setApplink(String applink) {
		this.applink = applink;
		return this;
	}

	// Stores the caller's list reference, so later changes to that list show through this Feed.
	public Feed setAuthors(List<String> authors) {
		this.authors = authors;
		return this;
	}

	public Feed setBlogId(long blogId) {
		this.blogId = blogId;
		return this;
	}

	public Feed setBlogName(String blogName) {
		this.blogName = blogName;
		return this;
	}

	public Feed setBlogTitle(String blogTitle) {
		this.blogTitle = blogTitle;
		return this;
	}

	public Feed setCanVote(boolean canVote) {
		this.canVote = canVote;
		return this;
	}

	public Feed setCategoryId(long categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public Feed setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
		return this;
	}

	public Feed setContent(String content) {
		this.content = content;
		return this;
	}

	public Feed setContentType(String contentType) {
		this.contentType = contentType;
		return this;
	}

	public Feed setDesc(String desc) {
		this.desc = desc;
		return this;
	}

	// Changes equals and hashCode, since docTypeId is one of the two fields they use. Changing it
	// while the Feed sits in a hash-based collection leaves it under its old hash.
	public Feed setDocTypeId(int docTypeId) {
		this.docTypeId = docTypeId;
		return this;
	}

	public Feed setHot(boolean hot) {
		this.hot = hot;
		return this;
	}

	// id is the other equality field, so the same caution as setDocTypeId applies.
	public Feed setId(long id) {
		this.id = id;
		return this;
	}

	public Feed setImage(String image) {
		this.image = image;
		return this;
	}

	public Feed setImageThumb(String imageThumb) {
		this.imageThumb = imageThumb;
		return this;
	}

	public Feed setImageTop(String imageTop) {
		this.imageTop = imageTop;
		return this;
	}

	public Feed setLink(String link) {
		this.link = link;
		return this;
	}

	public Feed setName(String name) {
		this.name = name;
		return this;
	}

	public Feed setNick(String nick) {
		this.nick = nick;
		return this;
	}

	public Feed setObjClass(String objClass) {
		this.objClass = objClass;
		return this;
	}

	public Feed setPostId(long postId) {
		this.postId = postId;
		return this;
	}

	public Feed setPostedTime(long postedTime) {
		this.postedTime = postedTime;
		return this;
	}

	public Feed setRateMinus(int rateMinus) {
		this.rateMinus = rateMinus;
		return this;
	}

	public Feed setRatePlus(int ratePlus) {
		this.ratePlus = ratePlus;
		return this;
	}

	public Feed setRateTotal(int rateTotal) {
		this.rateTotal = rateTotal;
		return this;
	}

	public Feed setSourceLinkHref(String sourceLinkHref) {
		this.sourceLinkHref = sourceLinkHref;
		return this;
	}

	public Feed setSourceLinkTitle(String sourceLinkTitle) {
		this.sourceLinkTitle = sourceLinkTitle;
		return this;
	}

	public Feed setTitle(String title) {
		this.title = title;
		return this;
	}

	public Feed setUserId(long userId) {
		this.userId = userId;
		return this;
	}

	public Feed setUserName(String userName) {
		this.userName = userName;
		return this;
	}
}
