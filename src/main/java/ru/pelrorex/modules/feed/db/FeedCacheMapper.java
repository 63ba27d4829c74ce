/*
 * Copies feed entries field by field between the API model and the stored cache model, in both
 * directions. Each list overload hands its elements to the matching single-item overload through
 * CollectionUtils.convert. Going into the cache, every entry is also stamped with a category
 * string as its key; coming back out, that key is not copied. A field added to both models has to
 * be copied in both single-item methods, or it is lost on one leg of the round trip.
 */
package ru.pelrorex.modules.feed.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.storage.model.feed.FeedCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class FeedCacheMapper {

    @Inject
    public FeedCacheMapper() {
    }

    /**
     * The method reference resolves to the FeedCache overload because the list holds FeedCache
     * elements.
     */
    public List<Feed> map(List<FeedCache> caches) {
        return CollectionUtils.convert(caches, this::map);
    }

    /**
     * Builds a new Feed and leaves the cache object untouched. A null cache throws at the first
     * getter call.
     */
    public Feed map(FeedCache cache) {
        Feed feed = new Feed();
        feed.setId(cache.getId());
        feed.setTitle(cache.getTitle());
        feed.setName(cache.getName());
        feed.setDesc(cache.getDesc());
        feed.setContent(cache.getContent());
        feed.setDocTypeId(cache.getDocTypeId());
        feed.setObjClass(cache.getObjClass());
        feed.setUserName(cache.getUserName());
        feed.setBlogName(cache.getBlogName());
        feed.setBlogTitle(cache.getBlogTitle());
        feed.setCategoryId(cache.getCategoryId());
        feed.setPostedTime(cache.getPostedTime());
        feed.setCommentsCount(cache.getCommentsCount());
        feed.setAuthors(cache.getAuthors());
        feed.setSourceLinkTitle(cache.getSourceLinkTitle());
        feed.setSourceLinkHref(cache.getSourceLinkHref());
        feed.setContentType(cache.getContentType());
        feed.setImage(cache.getImage());
        feed.setImageThumb(cache.getImageThumb());
        feed.setLink(cache.getLink());
        feed.setNick(cache.getNick());
        feed.setHot(cache.isHot());
        feed.setBlogId(cache.getBlogId());
        feed.setPostId(cache.getPostId());
        feed.setUserId(cache.getUserId());

        // The app link getter on the cache is getAppLink, but the Feed setter is setApplink, so
        // the casing differs between the two models.
        feed.setRatePlus(cache.getRatePlus());
        feed.setRateMinus(cache.getRateMinus());
        feed.setRateTotal(cache.getRateTotal());
        feed.setApplink(cache.getAppLink());

        // The boolean flags are read with is-getters on both sides, like the hot flag above.
        feed.setCanVote(cache.isCanVote());
        return feed;
    }

    /**
     * Every feed in the list gets the same category key. For example, three feeds mapped under one
     * category give three cache entries that all carry that key.
     */
    public List<FeedCache> map(String category, List<Feed> feeds) {
        return CollectionUtils.convert(feeds, f -> map(category, f));
    }

    /**
     * Builds a new cache entry from one feed. The category string becomes the entry's key, and the
     * feed's own category id is copied separately as an ordinary field.
     */
    public FeedCache map(String category, Feed feed) {
        FeedCache feedCache = new FeedCache();
        // The key comes from the caller's category and not from the feed, so the same feed stored
        // under two categories gives two entries with different keys.
        feedCache.setKey(category);
        feedCache.setId(feed.getId());
        feedCache.setTitle(feed.getTitle());
        feedCache.setName(feed.getName());
        feedCache.setDesc(feed.getDesc());
        feedCache.setContent(feed.getContent());
        feedCache.setDocTypeId(feed.getDocTypeId());
        feedCache.setObjClass(feed.getObjClass());
        feedCache.setUserName(feed.getUserName());
        feedCache.setBlogName(feed.getBlogName());
        feedCache.setBlogTitle(feed.getBlogTitle());
        feedCache.setCategoryId(feed.getCategoryId());
        feedCache.setPostedTime(feed.getPostedTime());
        feedCache.setCommentsCount(feed.getCommentsCount());
        feedCache.setAuthors(feed.getAuthors());
        feedCache.setSourceLinkTitle(feed.getSourceLinkTitle());
        feedCache.setSourceLinkHref(feed.getSourceLinkHref());
        feedCache.setContentType(feed.getContentType());
        feedCache.setImage(feed.getImage());
        feedCache.setImageThumb(feed.getImageThumb());
        feedCache.setLink(feed.getLink());
        feedCache.setNick(feed.getNick());
        feedCache.setHot(feed.isHot());
        feedCache.setBlogId(feed.getBlogId());
        feedCache.setPostId(feed.getPostId());
        feedCache.setUserId(feed.getUserId());

        feedCache.setRatePlus(feed.getRatePlus());
        feedCache.setRateMinus(feed.getRateMinus());
        feedCache.setRateTotal(feed.getRateTotal());
        // This is the reverse of the casing mismatch in the other direction: the Feed getter is
        // getApplink and the cache setter is setAppLink.
        feedCache.setAppLink(feed.getApplink());

        feedCache.setCanVote(feed.isCanVote());
        return feedCache;
    }
}
