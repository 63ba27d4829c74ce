/*
 * A DBFlow model row holding one cached feed entry with its text, author, blog, link, image and
 * rating fields, with Lombok generating the getters and setters. The fields main and related get
 * getters only. COMPARATOR puts entries in reverse order of postedTime. getRelatedFeed loads
 * related rows from the RelatedFeedCache table by this entry's id and keeps them in the field.
 * Equality and hashing use only orderId, key and id, so two rows that match on those three are
 * equal whatever their other fields hold.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Comparator;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.CompareUtils;

@Getter
@Setter
public class FeedCache extends BaseModel {
	/**
	 * Passes feed2's time first, reversing the argument order of the two entries being compared.
	 */
	public static final Comparator<FeedCache> COMPARATOR = (feed1, feed2) -> CompareUtils.compare(feed2.getPostedTime(), feed1.getPostedTime());

	long orderId;
	String key;
	long id;

	String title;
	String name;
	String desc;
	String content;

	int docTypeId;
	String objClass;
	String userName;
	String blogName;
	String blogTitle;
	long categoryId;
	long postedTime;
	int commentsCount;
	List<String> authors;

	String sourceLinkTitle;
	String sourceLinkHref;
	String contentType;
	String image;
	String imageThumb;
	String link;
	String nick;
	boolean hot;

	long blogId;
	long postId;
	long userId;

	int ratePlus;
	int rateMinus;
	int rateTotal;

	String appLink;

	boolean canVote;

	/**
	 * Lombok generates a getter but no setter for this field.
	 */
	@Setter(AccessLevel.NONE)
	boolean main;
	@Setter(AccessLevel.NONE)
	List<RelatedFeedCache> related;

	// Loads related entries from the database when none are cached yet
	public List<RelatedFeedCache> getRelatedFeed() {
		// Both null and empty trigger the query, so an entry with no related rows queries the
		// database again on every call.
		if(CollectionUtils.emptyOrNull(related)) {
			// Matches rows whose parentFeedId equals this entry's id, and the result replaces the
			// cached list.
			related = new Select().from(RelatedFeedCache.class)
					.where(RelatedFeedCache_Table.parentFeedId.eq(id))
					.queryList();
		}
		return related;
	}

	@Override
	public String toString() {
		// Uses getRelated rather than getRelatedFeed, so printing shows the field as it is and
		// never runs a query.
		return "FeedCache(orderId=" + this.getOrderId() + ", key=" + this.getKey() + ", id=" + this.getId() + ", title=" + this.getTitle() + ", name=" + this.getName() + ", desc=" + this.getDesc() + ", content=" + this.getContent() + ", docTypeId=" + this.getDocTypeId() + ", objClass=" + this.getObjClass() + ", userName=" + this.getUserName() + ", blogName=" + this.getBlogName() + ", blogTitle=" + this.getBlogTitle() + ", categoryId=" + this.getCategoryId() + ", postedTime=" + this.getPostedTime() + ", commentsCount=" + this.getCommentsCount() + ", authors=" + this.getAuthors() + ", sourceLinkTitle=" + this.getSourceLinkTitle() + ", sourceLinkHref=" + this.getSourceLinkHref() + ", contentType=" + this.getContentType() + ", image=" + this.getImage() + ", imageThumb=" + this.getImageThumb() + ", link=" + this.getLink() + ", nick=" + this.getNick() + ", hot=" + this.isHot() + ", blogId=" + this.getBlogId() + ", postId=" + this.getPostId() + ", userId=" + this.getUserId() + ", ratePlus=" + this.getRatePlus() + ", rateMinus=" + this.getRateMinus() + ", rateTotal=" + this.getRateTotal() + ", appLink=" + this.getAppLink() + ", canVote=" + this.isCanVote() + ", main=" + this.isMain() + ", related=" + this.getRelated() + ")";
	}

	protected boolean canEqual(Object other) {
		return other instanceof FeedCache;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof FeedCache)) return false;
		final FeedCache other = (FeedCache) o;
		// Asking the other object keeps equality symmetric when a subclass overrides canEqual.
		if (!other.canEqual(this)) return false;
		if (this.getOrderId() != other.getOrderId()) return false;
		final Object thisKey = this.getKey();
		final Object otherKey = other.getKey();
		if (thisKey == null ? otherKey != null : !thisKey.equals(otherKey)) return false;
		if (this.getId() != other.getId()) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final long orderId = this.getOrderId();
		// Folds the high 32 bits into the low 32 so both halves of the long affect the hash.
		result = result * PRIME + (int) (orderId >>> 32 ^ orderId);
		final Object key = this.getKey();
		// 43 stands in for a null key so that a missing key still changes the result.
		result = result * PRIME + (key == null ? 43 : key.hashCode());
		final long id = this.getId();
		result = result * PRIME + (int) (id >>> 32 ^ id);
		return result;
	}
}
