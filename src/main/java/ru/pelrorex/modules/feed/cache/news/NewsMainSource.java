/*
 * Feeds the base data source with the main news list. Pages come from the "mainnews" feed per
 * category, while single items are fetched and tagged like ordinary news. Cache and timestamp keys
 * use their own "main_news" prefix, so this list is cached apart from the all-news list for the
 * same category.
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

public class NewsMainSource extends AbstractFeedDataSource<FeedParams> {

    private FeedApi api;

    @Inject
    public NewsMainSource(FeedApi api, FeedItemBuilder builder, FeedCacheManager cacheManager) {
        super(builder, cacheManager);
        this.api = api;
    }

    @Override
    public String getCacheKey(FeedParams pageParams) {
        return String.format(Locale.US, "main_news_cache_%d", pageParams.getCategoryId());
    }

    @Override
    public String getPreferencesKey(FeedParams pageParams) {
        return String.format(Locale.US, "key_main_news_last_cache_time_%d", pageParams.getCategoryId());
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(FeedParams pageParams) {
        return api.getFeed("mainnews", pageParams.getCategoryId(), 30, pageParams.getOffset(), 2)
                .map(FeedWrapper::unwrap);
    }

    @Override
    public Observable<Feed> getLoadItemObservable(FeedParams pageParams) {
        // Items are fetched with the plain "news" content type, not "mainnews".
        return api.getFeedContent("news", pageParams.getId())
                .map(feed -> feed.setDocTypeId(DocType.NEWS.id));
    }
}
