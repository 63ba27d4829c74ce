/*
 * Supplies the category-wide blog post feed to the shared feed data source base class, which is
 * handed the item builder and the cache manager. It defines a cache key and a last-cache-time key
 * per category, plus two network loads: pages of 30 feeds from the category posts endpoint, and
 * one post's content by id.
 */
package ru.pelrorex.modules.feed.cache.posts;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedWrapper;
import ru.pelrorex.modules.feed.cache.AbstractFeedDataSource;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.cache.params.PostsParams;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

import rx.Observable;

public class PostsAllSource extends AbstractFeedDataSource<PostsParams> {
    private FeedApi api;

    @Inject
    public PostsAllSource(FeedApi api,
                          FeedItemBuilder builder,
                          FeedCacheManager cacheManager) {
        super(builder, cacheManager);
        this.api = api;
    }

    @Override
    public String getCacheKey(PostsParams params) {
        // Keyed by category id only, so every offset of one category maps to the same key;
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "all_posts_cache_%d", params.getCategoryId());
    }

    @Override
    public String getPreferencesKey(PostsParams params) {
        return String.format(Locale.US, "key_all_posts_last_cache_time_%d", params.getCategoryId());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(PostsParams params) {
        // Asks for 30 entries from the params offset. Unlike the single-item load, list entries
        // are not given the blog-post doc type here.
        return api.getFeed("category_blog_posts", params.getCategoryId(), 30, params.getOffset(), 2)
                .map(FeedWrapper::unwrap);
    }

    @Override
    public Observable<Feed> getLoadItemObservable(PostsParams params) {
        // The fetched content is tagged as a blog post before the base class receives it.
        return api.getBlogPostContent(params.getId())
                .map(contentFeed -> contentFeed.setDocTypeId(DocType.BLOG_POST.id));
    }
}
