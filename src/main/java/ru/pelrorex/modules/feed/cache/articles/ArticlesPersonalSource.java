/*
 * Supplies the base feed data source with the user's personal article feed. It has no category, so
 * one cache key and one timestamp key serve every params value. List pages come from the personal
 * endpoint, while single articles use the same content request as the other article sources and
 * are tagged MATERIAL.
 */
package ru.pelrorex.modules.feed.cache.articles;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedWrapper;
import ru.pelrorex.modules.feed.cache.AbstractFeedDataSource;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.exceptions.NoPersonalFeedException;

import rx.Observable;

public class ArticlesPersonalSource extends AbstractFeedDataSource<FeedParams> {

    private FeedApi api;

    @Inject
    public ArticlesPersonalSource(FeedApi api, FeedItemBuilder builder, FeedCacheManager feedCacheManager) {
        super(builder, feedCacheManager);
        this.api = api;
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(FeedParams pageParams) {
        // Unlike the category sources, no category id is sent, and only the offset varies between
        // pages.
        return api.getPersonalFeed("materials", 30, pageParams.getOffset(), 2)
                .map(FeedWrapper::unwrap)
                .map(feeds -> {
                    // An empty or null first page is turned into NoPersonalFeedException, so callers
                    // see an error instead of an empty list; an empty later page just ends paging.
                    if (pageParams.getOffset() == 0 && CollectionUtils.emptyOrNull(feeds)) {
                        // RxJava turns an exception thrown inside map into an onError on the
                        // stream, so subscribers receive it as an error event rather than a crash.
                        throw new NoPersonalFeedException();
                    }
                    return feeds;
                });
    }

    @Override
    public Observable<Feed> getLoadItemObservable(FeedParams pageParams) {
        return api.getFeedContent("material", pageParams.getId())
                .map(feed -> feed.setDocTypeId(DocType.MATERIAL.id));
    }

    @Override
    public String getCacheKey(FeedParams feedParams) {
        // A constant key, so personal article pages all share one cache entry regardless of the
        // params passed in.
        return "personal_articles_cache";
    }

    @Override
    public String getPreferencesKey(FeedParams feedParams) {
        return "key_personal_articles_last_cache_time";
    }
}
