/*
 * Supplies a category's popular blog posts to the shared feed data source base class. It defines
 * per-category cache and last-cache-time keys and two network loads: pages of 30 feeds from the
 * popular posts endpoint, and one post's content by id.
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

public class PostsMainSource extends AbstractFeedDataSource<PostsParams> {
    private FeedApi api;

    @Inject
    public PostsMainSource(FeedApi api,
                           FeedItemBuilder builder,
                           FeedCacheManager cacheManager) {
        super(builder, cacheManager);
        this.api = api;
    }

    @Override
    public String getCacheKey(PostsParams params) {
        // The main_posts prefix keeps these entries apart from the all-posts keys for the same
        // category id.
        return String.format(Locale.US, "main_posts_cache_%d", params.getCategoryId());
    }

    @Override
    public String getPreferencesKey(PostsParams params) {
        return String.format(Locale.US, "key_main_posts_last_cache_time_%d", params.getCategoryId());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(PostsParams params) {
        // Asks for 30 entries from the params offset. List entries keep whatever doc type the
        // response gives them; only the single-item load tags them.
        return api.getFeed("category_blog_popular_posts", params.getCategoryId(), 30, params.getOffset(), 2)
                .map(FeedWrapper::unwrap);
    }

    @Override
    public Observable<Feed> getLoadItemObservable(PostsParams params) {
        // The fetched post is tagged as a blog post before the base class receives it.
        return api.getBlogPostContent(params.getId())
                .map(contentFeed -> contentFeed.setDocTypeId(DocType.BLOG_POST.id));
    }
}
