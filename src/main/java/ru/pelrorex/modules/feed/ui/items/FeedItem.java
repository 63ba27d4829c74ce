/*
 * Feed list entry that wraps a Feed model plus preformatted display text, and picks one of five
 * layouts. The choice depends on the personal flag, the document type and whether an image is
 * present. Id, rate, timestamp and document type are read from the wrapped Feed, so a feed must be
 * set before those are used. Setters return the item so construction can be chained.
 */
package ru.pelrorex.modules.feed.ui.items;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.RepostableItem;
import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.utils.text.StringUtils;

/**
 * Equality and hash code use only the wrapped feed, so two items with the same feed are equal
 * whatever their text fields hold.
 */
@ToString @Accessors(chain = true)
@EqualsAndHashCode(callSuper = false, of = "feed") @FieldDefaults(level = AccessLevel.PRIVATE)
public class FeedItem extends Item implements DocTypable, RateInfoPanel.RateInfoItem {

    public static final int VIEW_TYPE_NEWS = R.layout.item_news;
    public static final int VIEW_TYPE_POST =  R.layout.item_blog_post;
    public static final int VIEW_TYPE_ARTICLE = R.layout.item_article;

    public static final int VIEW_TYPE_PERSONAL_NEWS = R.layout.item_personal_news;
    public static final int VIEW_TYPE_PERSONAL_ARTICLE = R.layout.item_personal_article;

    @Getter boolean isPersonal = false;
    @Getter private Feed feed;
    @Getter private String time;
    @Getter private String image;
    @Getter private String applink;
    @Getter private CharSequence title;
    @Getter private String categoryName;
    @Getter private CharSequence blogTitle;
    /**
     * With chain = true, the Lombok setter also returns this FeedItem.
     */
    @Setter @Getter private CharSequence rateSequence;
    @Getter private CharSequence rateSequenceWithPlus;
    @Getter private CharSequence commentsCountSequence;
    @Getter private boolean forceClassicBlogPostView;
    @Getter private boolean displayAsBookmark;

    public FeedItem setApplink(String applink) {
        this.applink = applink;
        return this;
    }

    public FeedItem setBlogTitle(CharSequence blogTitle) {
        this.blogTitle = blogTitle;
        return this;
    }

    public FeedItem setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public FeedItem setCommentsCountSequence(CharSequence commentsCountSequence) {
        this.commentsCountSequence = commentsCountSequence;
        return this;
    }

    public FeedItem setDisplayAsBookmark(boolean displayAsBookmark) {
        this.displayAsBookmark = displayAsBookmark;
        return this;
    }

    public FeedItem setFeed(Feed feed) {
        this.feed = feed;
        return this;
    }

    public FeedItem setForceClassicBlogPostView(boolean forceClassicBlogPostView) {
        this.forceClassicBlogPostView = forceClassicBlogPostView;
        return this;
    }

    public FeedItem setImage(String image) {
        this.image = image;
        return this;
    }

    public FeedItem setPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
        return this;
    }

    public FeedItem setRateSequenceWithPlus(CharSequence rateSequenceWithPlus) {
        this.rateSequenceWithPlus = rateSequenceWithPlus;
        return this;
    }

    public FeedItem setTime(String time) {
        this.time = time;
        return this;
    }

    public FeedItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public FeedItem(long id) {
        super(id);
    }

    @Override
    public int getViewType() {
        // The personal layouts ignore the image and the classic-view flag; only the document type
        // chooses between them.
        return isPersonal ? getPersonalViewType() : getStandardViewType();
    }

    private int getStandardViewType() {
        DocType docType = DocType.byId(feed.getDocTypeId());
        switch (docType) {
            case MATERIAL:
            case BLOG_POST:
                // Materials and blog posts get the article layout only when an image exists and
                // the classic view is not forced. Otherwise they fall back to the post layout;
                // every other type uses the news layout.
                return getImage() == null || forceClassicBlogPostView ? VIEW_TYPE_POST : VIEW_TYPE_ARTICLE;
            default:
                return VIEW_TYPE_NEWS;
        }
    }

    private int getPersonalViewType() {
        DocType docType = DocType.byId(feed.getDocTypeId());
        switch (docType) {
            case MATERIAL:
            case BLOG_POST:
                return VIEW_TYPE_PERSONAL_ARTICLE;
            default:
                return VIEW_TYPE_PERSONAL_NEWS;
        }
    }

    @Override
    public long getId() {
        // Ignores the id passed to the constructor and returns the feed's id.
        return feed.getId();
    }

    @Override
    public int getRate() {
        return feed.getRateTotal();
    }

    @Override
    public FeedItem setRate(int rate) {
        // Writes through to the feed, so the change is visible to anyone holding the same Feed.
        feed.setRateTotal(rate);
        return this;
    }

    @Override
    public String getRateTarget() {
        // Maps the document type to the target string used with rating; any type other than these
        // three yields "undefined".
        switch (getDocType()) {
            case MATERIAL: return "article";
            case BLOG_POST: return "post";
            case NEWS: return "news";
            default: return "undefined";
        }
    }

    @Override
    public boolean isSwipeable() {
        // The item can be swiped only when the feed has non-empty content.
        return StringUtils.notEmpty(feed.getContent());
    }

    @Override
    public int getDocTypeId() {
        return getFeed().getDocTypeId();
    }

    @Override
    public long getTimestamp() {
        return feed.getPostedTime();
    }

    /** Not used here */
    @Override
    public int getRepostCount() {
        return 0;
    }

    /** Not used here */
    @Override
    public RepostableItem setRepostCount(int repostCount) {
        return this;
    }

    /** Not used here */
    @Override
    public boolean isAlreadyReposted() {
        return false;
    }

    /** Not used here */
    @Override
    public RepostableItem setAlreadyReposted(boolean alreadyReposted) {
        return this;
    }

    /** Not used here */
    @Override
    public boolean isOwnItem() {
        return false;
    }
}
