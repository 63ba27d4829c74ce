/*
 * Supplies the base feed data source with the user's personal news feed. It has no category, so
 * one constant cache key and one timestamp key serve every params value. List pages come from the
 * personal endpoint, while single items use the shared news content request and are tagged NEWS.
 */
package ru.pelrorex.modules.feed.cache.news;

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

public class NewsPersonalSource extends AbstractFeedDataSource<FeedParams> {

    private FeedApi api;

    @Inject
    public NewsPersonalSource(FeedApi api, FeedItemBuilder builder, FeedCacheManager feedCacheManager) {
        super(builder, feedCacheManager);
        this.api = api;
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(FeedParams pageParams) {
        // An empty or null first page becomes an error through flatMap, so downstream gets
        // NoPersonalFeedException rather than an empty list; an empty later page just ends paging.
        return api.getPersonalFeed("news", 30, pageParams.getOffset(), 2)
                .map(FeedWrapper::unwrap)
                .flatMap(feeds -> pageParams.getOffset() > 0 || CollectionUtils.notEmpty(feeds) ?
                        Observable.just(feeds) :
                        Observable.error(new NoPersonalFeedException()));
    }

    @Override
    public Observable<Feed> getLoadItemObservable(FeedParams pageParams) {
        // Only the id from the params is used here, and the offset plays no part in loading a
        // single item.
        return api.getFeedContent("news", pageParams.getId())
                .map(feed -> feed.setDocTypeId(DocType.NEWS.id));
    }

    @Override
    public String getCacheKey(FeedParams pageParams) {
        // A constant key, so every personal news page shares one cache entry whatever params are
        // passed.
        return "personal_news_cache";
    }

    @Override
    public String getPreferencesKey(FeedParams pageParams) {
        return "key_personal_news_last_cache_time";
    }
}
