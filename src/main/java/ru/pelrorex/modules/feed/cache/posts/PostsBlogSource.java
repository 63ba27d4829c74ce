/*
 * Supplies one blog's posts to the shared feed data source base class, keyed by blog name rather
 * than category. It defines the cache and last-cache-time keys and two network loads: pages of 30
 * feeds from the blog posts endpoint, and one post's content by id. Both loads tag what they
 * return with the blog-post doc type.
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
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;

public class PostsBlogSource extends AbstractFeedDataSource<PostsParams> {
    private FeedApi api;

    @Inject
    public PostsBlogSource(FeedApi api,
                           FeedItemBuilder builder,
                           FeedCacheManager cacheManager) {
        super(builder, cacheManager);
        this.api = api;
    }

    @Override
    public String getCacheKey(PostsParams params) {
        // %s formats a null blog name as "null", so all requests without a name share one key.
        return String.format(Locale.US, "blog_posts_cache_%s", params.getBlogName());
    }

    @Override
    public String getPreferencesKey(PostsParams params) {
        return String.format(Locale.US, "key_blog_posts_last_cache_time_%s", params.getBlogName());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(PostsParams params) {
        // Every entry of the unwrapped page is given the blog-post doc type through
        // CollectionUtils.perform, and its result is emitted as the list.
        return api.getBlogPostsFeed("blog_posts", params.getBlogName(), 30, params.getOffset(), 2)
                .map(FeedWrapper::unwrap)
                .map(feeds -> CollectionUtils.perform(feeds, feed -> feed.setDocTypeId(DocType.BLOG_POST.id)));
    }

    @Override
    public Observable<Feed> getLoadItemObservable(PostsParams params) {
        // The single post is tagged the same way as the list entries.
        return api.getBlogPostContent(params.getId())
                .map(contentFeed -> contentFeed.setDocTypeId(DocType.BLOG_POST.id));
    }
}
