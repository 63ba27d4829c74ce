/*
 * Supplies the user's personal blog feed to the shared feed data source base class. Pages of 30
 * come from the personal feed endpoint. An empty or null first page is turned into a
 * NoPersonalFeedException, and each entry on a page that passes is tagged as a blog post. Single
 * posts are fetched by id and tagged the same way.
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
import ru.pelrorex.modules.utils.exceptions.NoPersonalFeedException;

import rx.Observable;

public class PostsPersonalSource extends AbstractFeedDataSource<PostsParams> {
    private FeedApi api;

    @Inject
    public PostsPersonalSource(FeedApi api,
                               FeedItemBuilder builder,
                               FeedCacheManager cacheManager) {
        super(builder, cacheManager);
        this.api = api;
    }

    @Override
    public String getCacheKey(PostsParams params) {
        // The category id appears in the key even though the list load never sends it, so each
        // category id gets its own cache entry for the personal feed.
        return String.format(Locale.US, "personal_posts_cache_%d", params.getCategoryId());
    }

    @Override
    public String getPreferencesKey(PostsParams params) {
        return String.format(Locale.US, "key_personal_posts_last_cache_time_%d", params.getCategoryId());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(PostsParams params) {
        // Only the offset varies per request; neither category id nor blog name is passed.
        return api.getPersonalFeed("blogs", 30, params.getOffset(), 2)
                .map(FeedWrapper::unwrap)
                .map(feeds -> {
                    // An empty or null first page becomes an error here rather than an empty list.
                    // This lets subscribers tell "no personal feed" apart from the empty page that
                    // ends ordinary paging at a later offset.
                    if (params.getOffset() == 0 && CollectionUtils.emptyOrNull(feeds)) {
                        throw new NoPersonalFeedException();
                    }

                    return feeds;
                })
                .map(feeds -> CollectionUtils.perform(feeds, feed -> feed.setDocTypeId(DocType.BLOG_POST.id)));
    }

    @Override
    public Observable<Feed> getLoadItemObservable(PostsParams params) {
        // The single post is tagged as a blog post, as the list entries are.
        return api.getBlogPostContent(params.getId())
                .map(contentFeed -> contentFeed.setDocTypeId(DocType.BLOG_POST.id));
    }
}
