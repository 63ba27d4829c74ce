/*
 * Copies a feed entry into its database row form and back again. The reverse copy restores fewer
 * fields than the forward copy writes. Content and authors are never in the row; BookmarksSource
 * keeps them in a separate JSON file.
 */
package ru.pelrorex.modules.feed.bookmarks;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.storage.model.feed.BookmarkCache;
import ru.pelrorex.modules.utils.CollectionUtils;

/**
 * Класс, переводящий модель в модель для дб
 */

public class BookmarkMapper {

    @Inject
    public BookmarkMapper() {
    }

    public BookmarkCache mapToCache(Feed feed) {
        BookmarkCache cache = new BookmarkCache();
        // The row's bookmark time is the current wall-clock time at mapping, not any time taken
        // from the feed.
        long time = Calendar.getInstance().getTimeInMillis();

        cache.setId(feed.getId());
        cache.setLink(feed.getLink());
        cache.setTitle(feed.getTitle());
        cache.setBlogId(feed.getBlogId());
        cache.setPostId(feed.getPostId());
        cache.setImageTop(feed.getImage());
        cache.setBookmarkTime(time);
        cache.setBlogName(feed.getBlogName());
        // Stores the doc type's name string here, while its numeric id goes into docTypeId
        // separately.
        cache.setType(feed.getDocType().name);
        cache.setObjClass(feed.getObjClass());
        cache.setDocTypeId(feed.getDocTypeId());
        cache.setBlogTitle(feed.getBlogTitle());
        cache.setCategoryId(feed.getCategoryId());
        cache.setPostedTime(feed.getPostedTime());
        cache.setContentType(feed.getContentType());
        return cache;
    }

    public List<Feed> mapToFeed(List<BookmarkCache> data) {
        // Passes each row to the single-row overload below.
        return CollectionUtils.convert(data, this::mapToFeed);
    }

    /**
     * Type, objClass, categoryId, contentType and bookmark time are not copied back from the row,
     * so the returned Feed leaves them unset by this method.
     */
    public Feed mapToFeed(BookmarkCache cache) {
        return new Feed()
                .setId(cache.getId())
                .setLink(cache.getLink())
                .setTitle(cache.getTitle())
                .setPostId(cache.getPostId())
                .setBlogId(cache.getBlogId())
                .setBlogName(cache.getBlogName())
                .setImageTop(cache.getImageTop())
                .setBlogTitle(cache.getBlogTitle())
                .setDocTypeId(cache.getDocTypeId())
                .setPostedTime(cache.getPostedTime());
    }
}
