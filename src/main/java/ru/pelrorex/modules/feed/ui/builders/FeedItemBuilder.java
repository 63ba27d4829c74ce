/*
 * Converts feed entries into list items, choosing a builder by the entry's doc type: news, blog
 * post, material and video each have their own. List building drops entries with id 0 and, when
 * ads are turned off, advert entries. The category id of the screen decides whether an item shows
 * its own category name, looked up through CategoriesManager. Overloads fill in the ALL category,
 * no forced classic view and a visible main badge; the bookmark and personal variants adjust the
 * built item afterwards.
 */
package ru.pelrorex.modules.feed.ui.builders;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.ui.util.CommentsUtils;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.rate.RateHelper;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

public class FeedItemBuilder {
	private Context ctx;
	private ShowAdHolder showAd;
	private CategoriesManager categoriesManager;


	@Inject
	public FeedItemBuilder(Context ctx, ShowAdHolder showAd, CategoriesManager categoriesManager) {
		this.ctx = ctx;
		this.showAd = showAd;
		this.categoriesManager = categoriesManager;
	}

	public List<Item> build(List<Feed> data) {
		return build(data, Categories.ALL.id, false, true);
	}

	public List<Item> build(List<Feed> feeds, long categoryId, boolean forceClassicView, boolean showMainBadge) {
		// Null or empty input returns the immutable empty list from Collections, so callers must
		// not add to the result.
		if (CollectionUtils.emptyOrNull(feeds)) {
			return Collections.emptyList();
		}

		List<Item> items = new ArrayList<>(feeds.size());
		for (Feed feed : feeds) {
			// Adverts are skipped only when ShowAdHolder reports ads off.
			if (!showAd.get() && FeedHelper.isAdvert(feed)) {
				continue;
			}

			// Filtering zero ids here keeps out of the list the null that the single-entry build
			// returns for them.
			if (feed.getId() == 0) {
				continue;
			}

			items.add(build(feed, categoryId, forceClassicView, showMainBadge));
		}
		return items;
	}

	public Item build(Feed feed) {
		return build(feed, Categories.ALL.id, false, true);
	}

	public Item buildPersonal(Feed feed) {
		FeedItem item = (FeedItem) build(feed, Categories.ALL.id, false, true);
		// Null-checked because build returns null for id 0 or a doc type without a case; otherwise
		// the item is flagged personal.
		return item != null ? item.setPersonal(true) : null;
	}

	public Item build(Feed feed, boolean forceClassicView, boolean showMainBadge) {
		return build(feed, Categories.ALL.id, forceClassicView, showMainBadge);
	}

	public Item build(Feed feed, long categoryId, boolean forceClassicView, boolean showMainBadge) {
		if (feed.getId() == 0) {
			return null;
		}

		Item item = null;
		// Doc types with no case below leave item null.
		DocType docType = DocType.byId(feed.getDocTypeId());

		switch (docType) {
			case NEWS:
				item = buildNewsItem(feed, categoryId, showMainBadge);
				break;
			case BLOG_POST:
				item = buildPostItem(feed, categoryId, forceClassicView);
				break;
			case MATERIAL:
				item = buildArticleItem(feed, categoryId);
				break;
			case VIDEO:
				item = buildVideoItem(feed);
				break;
		}

		return item;
	}

	private Item buildNewsItem(Feed feed, long categoryId, boolean showMainBadge) {
		// The main badge appears only when the entry is main and the caller allows it.
		CharSequence title = FeedHelper.makeFeedItemTitle(ctx, feed.getTitle(), feed.getContentType(), feed.getCommentsCount(), feed.isHot(), feed.isMain() && showMainBadge, false);
		String postedTime = FeedHelper.makePostedTime(ctx, feed.getPostedTime());
		long feedCategoryId = feed.getCategoryId();
		String categoryName = "";
		// The category name is shown only in mixed feeds
		if (categoryId == Categories.ALL.id || categoryId == Categories.MAIN_NEWS.id || categoryId == Categories.PERSONAL_FEED.id) {
			Category category = categoriesManager.byId(feedCategoryId);
			if (category != null) {
				categoryName = ctx.getString(R.string.category_placeholder, category.getName());
			}
		}

		return new FeedItem(feed.getId())
				.setFeed(feed)
				.setTime(postedTime)
				.setTitle(title)
				.setApplink(feed.getApplink())
				.setCategoryName(categoryName);
	}

	private FeedItem buildArticleItem(Feed feed, long categoryId) {
		CharSequence title = FeedHelper.makeFeedItemTitle(ctx, feed.getTitle(), feed.getContentType(), feed.getCommentsCount(), feed.isHot(), false, false);
		String postedTime = FeedHelper.makePostedTime(ctx, feed.getPostedTime());
		long feedCategoryId = feed.getCategoryId();
		String categoryName = "";
		// Articles show their category name in the ALL and personal feeds but, unlike news, not in
		// the main-news feed.
		if (categoryId == Categories.ALL.id || categoryId == Categories.PERSONAL_FEED.id) {
			Category category = categoriesManager.byId(feedCategoryId);
			if (category != null) {
				categoryName = ctx.getString(R.string.category_placeholder, category.getName());
			}
		}

		// For articles and posts, the blog title field supplies the authors line, parsed from
		// HTML.
		CharSequence authorsSequence = TextUtils.fromHtml(feed.getBlogTitle());

		CharSequence commentsSequence = CommentsUtils.makeTextWithCommentCount(ctx, "", feed.getCommentCount(), feed.isHot());
		CharSequence ratingSequence = RateHelper.createSpannableRate(ctx, feed.getRateTotal(), false);

		return new FeedItem(feed.getId())
				.setFeed(feed)
				.setTime(postedTime)
				.setTitle(title)
				.setBlogTitle(authorsSequence)
				.setImage(feed.getImageTop())
				.setApplink(feed.getApplink())
				.setCategoryName(categoryName)
				.setCommentsCountSequence(commentsSequence)
				.setRateSequence(ratingSequence);
	}

	private Item buildPostItem(Feed feed, long categoryId, boolean forceClassicView) {
		CharSequence title = FeedHelper.makeFeedItemTitle(ctx, feed.getTitle(), feed.getContentType(), feed.getCommentsCount(), feed.isHot(), false, false);
		String postedTime = FeedHelper.makePostedTime(ctx, feed.getPostedTime());
		// The rating is built twice, once with the plus flag set and once without, and both
		// versions are stored on the item.
		CharSequence ratingPlusSequence = RateHelper.createSpannableRate(ctx, feed.getRateTotal(), true);
		CharSequence ratingSequence = RateHelper.createSpannableRate(ctx, feed.getRateTotal(), false);
		long feedCategoryId = feed.getCategoryId();

		String categoryName = "";
		// Posts show their category only in the ALL feed.
		if (categoryId == Categories.ALL.id) {
			Category category = categoriesManager.byId(feedCategoryId);
			if (category != null) {
				categoryName = ctx.getString(R.string.category_placeholder, category.getName());
			}
		}


		CharSequence authorsSequence = TextUtils.fromHtml(feed.getBlogTitle());

		CharSequence commentsSequence = CommentsUtils.makeTextWithCommentCount(ctx, "", feed.getCommentCount(), feed.isHot());

		return new FeedItem(feed.getId())
				.setFeed(feed)
				.setTime(postedTime)
				.setTitle(title)
				.setBlogTitle(authorsSequence)
				.setImage(feed.getImage())
				.setApplink(feed.getApplink())
				.setCategoryName(categoryName)
				.setRateSequence(ratingSequence)
				.setRateSequenceWithPlus(ratingPlusSequence)
				.setCommentsCountSequence(commentsSequence)
				.setForceClassicBlogPostView(forceClassicView);
	}

	private Item buildVideoItem(Feed feed) {
		// Videos take their title from the name field rather than the title field, and carry no
		// category, rating or comment count.
		CharSequence title = TextUtils.fromHtml(feed.getName());
		String postedTime = FeedHelper.makePostedTime(ctx, feed.getPostedTime());
		return new FeedItem(feed.getId())
				.setFeed(feed)
				.setTime(postedTime)
				.setTitle(title)
				.setImage(feed.getImageThumb());
	}


    public Item fromBookmark(Feed feed) {
        // Built with the default arguments; then the title made by makeFeedItemTitle is replaced
        // with the HTML-parsed raw title, and the item is marked for bookmark display.
        FeedItem item = (FeedItem) build(feed);
        item.setTitle(TextUtils.fromHtml(feed.getTitle()));
        item.setDisplayAsBookmark(true);
        return item;
    }

    public List<Item> fromBookmark(List<Feed> feeds) {
        // Converts each entry through the single-entry fromBookmark.
        return CollectionUtils.convert(feeds, this::fromBookmark);
    }
}
