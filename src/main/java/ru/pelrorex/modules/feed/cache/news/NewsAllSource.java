/*
 * Supplies the base feed data source with the news variant: per-category cache and timestamp keys,
 * a paged news list request and a single-item request tagged with the NEWS doc type. The builder
 * and cache manager go to the base class, and only the API is kept here.
 */
package ru.pelrorex.modules.feed.cache.news;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedWrapper;
import ru.pelrorex.modules.feed.cache.AbstractFeedDataSource;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

import rx.Observable;
import rx.functions.Func1;

public class NewsAllSource extends AbstractFeedDataSource<FeedParams> {

    private FeedApi api;

    @Inject
    public NewsAllSource(FeedApi api, FeedItemBuilder builder, FeedCacheManager cacheManager) {
        super(builder, cacheManager);
        this.api = api;
    }

    @Override
    public String getCacheKey(FeedParams pageParams) {
        return String.format(Locale.US, "all_news_cache_%d", pageParams.getCategoryId());
    }

    @Override
    public String getPreferencesKey(FeedParams pageParams) {
        return String.format(Locale.US, "key_all_news_last_cache_time_%d", pageParams.getCategoryId());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(FeedParams pageParams) {
        return api.getFeed("news", pageParams.getCategoryId(), 30, pageParams.getOffset(), 2)
                .map(FeedWrapper::unwrap);
    }

    @Override
    public Observable<Feed> getLoadItemObservable(FeedParams pageParams) {
        // Tags each loaded Feed with the NEWS doc type id before returning it.
        return api.getFeedContent("news", pageParams.getId())
                .map(new Func1<Feed, Feed>() {
                    @Override
                    public Feed call(Feed feed) {
                        return feed.setDocTypeId(DocType.NEWS.id);
                    }
                });
    }
}
