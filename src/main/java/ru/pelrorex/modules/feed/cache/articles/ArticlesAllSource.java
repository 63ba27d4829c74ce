/*
 * Supplies the base feed data source with the article pieces: per-category cache and timestamp
 * keys, a paged list request and a single-article request. The builder and cache manager go
 * straight to the base class, and only the API is kept here.
 */
package ru.pelrorex.modules.feed.cache.articles;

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

public class ArticlesAllSource extends AbstractFeedDataSource<FeedParams> {

    private FeedApi api;

    @Inject
    public ArticlesAllSource(FeedApi api, FeedItemBuilder builder, FeedCacheManager feedCacheManager) {
        super(builder, feedCacheManager);
        this.api = api;
    }

    @Override
    public String getCacheKey(FeedParams pageParams) {
        return String.format(Locale.US, "all_articles_cache_%d", pageParams.getCategoryId());
    }

    @Override
    public String getPreferencesKey(FeedParams pageParams) {
        return String.format(Locale.US, "key_all_articles_last_cache_time_%d", pageParams.getCategoryId());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(FeedParams pageParams) {
        return api.getFeed("materials", pageParams.getCategoryId(), 30, pageParams.getOffset(), 2)
                .map(FeedWrapper::unwrap);
    }

    @Override
    public Observable<Feed> getLoadItemObservable(FeedParams pageParams) {
        return api.getFeedContent("material", pageParams.getId())
                .map(new Func1<Feed, Feed>() {
                    @Override
                    public Feed call(Feed feed) {
                        return feed.setDocTypeId(DocType.MATERIAL.id);
                    }
                });
    }
}
