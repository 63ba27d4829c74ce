/*
 * Serves a feed as UI items, drawing on a database cache and the network, and refreshing that
 * cache as pages and single entries load. Subclasses supply the cache key, the expiry key and the
 * network calls, while `FeedCacheManager` stores rows and decides expiry and `FeedItemBuilder`
 * turns feeds into items. When the data is stale or a reload is asked for, the network is tried
 * first and the cache is the fallback on error. Otherwise the cache is read first and the network
 * is queried only if the cache gives nothing usable.
 */
package ru.pelrorex.modules.feed.cache;

import java.util.List;

import ru.pelrorex.modules.core.api.sources.ItemsDataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.RateableItem;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.storage.model.feed.FeedCache;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;

public abstract class AbstractFeedDataSource<P extends FeedParams> extends ItemsDataSource<Item, P> {

    private FeedItemBuilder itemBuilder;
    private FeedCacheManager cacheManager;

    public AbstractFeedDataSource(FeedItemBuilder itemBuilder, FeedCacheManager cacheManager) {
        this.itemBuilder = itemBuilder;
        this.cacheManager = cacheManager;
    }

    /**
     * The two keys must describe the same feed: rows are read and written under the cache key,
     * while freshness is judged by the time stored under the preferences key.
     */
    public abstract String getCacheKey(P params);
    public abstract String getPreferencesKey(P params);
    public abstract Observable<List<Feed>> getLoadListObservable(P params);
    public abstract Observable<Feed> getLoadItemObservable(P params);

    /**
     * Both observables are only built here; nothing runs until the caller subscribes, so the
     * expiry check below decides which chain is used.
     */
    @Override
    public Observable<List<Item>> getList(P params, final boolean reload) {
        final String cacheKey = getCacheKey(params);
        final String preferencesKey = getPreferencesKey(params);

        Observable<List<Item>> networkObservable = getLoadListObservable(params)
                .map(feeds -> cacheManager.filterAndCache(cacheKey, preferencesKey, feeds, reload, params.getOffset()))
                .map(itemBuilder::build);

        // Reads a page of 30 rows starting at the request's offset, which matches the page size
        // `TagFeedSource` asks the API for.
        Observable<List<Item>> cacheObservable = cacheManager.readListFromCache(cacheKey, params.getOffset(), 30)
                .map(itemBuilder::build);

        // On a reload or a stale cache, a network failure falls back to cached rows, and
        // `switchIfEmpty` re-raises the original error when that fallback emits nothing.
        if (reload || cacheManager.expired(preferencesKey)) {
            return networkObservable
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(e -> cacheObservable.compose(RxUtils.transformEmptyList()).switchIfEmpty(Observable.error(e)));
        } else {
            // `concat` subscribes to the network only after the cache completes, and `first` stops
            // at the first non-empty list, so a filled cache page means no request is made; if
            // neither emits a non-empty list, `first` fails with an error.
            return Observable.concat(cacheObservable, networkObservable)
                    .first(CollectionUtils::notEmpty)
                    .compose(RxUtils.applySchedulers());
        }
    }

    @Override
    public Observable<Item> getItem(P params, boolean reload) {
        final String cacheKey = getCacheKey(params);
        final String preferencesKey = getPreferencesKey(params);

        // A feed with id 0 is dropped before caching, so it is never stored or shown.
        Observable<Item> networkObservable = getLoadItemObservable(params)
                .filter(feed -> feed.getId() != 0)
                .doOnNext(feed -> cacheManager.cache(cacheKey, preferencesKey, feed))
                .map(itemBuilder::build);

        Observable<Item> cacheObservable = cacheManager.readElementFromCache(cacheKey, params.getId())
                .map(itemBuilder::build);

        if (reload || cacheManager.expired(preferencesKey)) {
            return networkObservable
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(e -> cacheObservable.compose(RxUtils.transformNullObject()).switchIfEmpty(Observable.error(e)));
        } else {
            return Observable.concat(cacheObservable, networkObservable)
                    .first(item -> item != null)
                    .compose(RxUtils.applySchedulers());
        }
    }

    @Override
    public Observable<List<P>> getAllCachedDataParams(P params) {
        final String cacheKey = getCacheKey(params);

        // Passing -1 for both offset and limit is how this document reads the whole keyed set
        // rather than one page.
        return cacheManager.readListFromCache(cacheKey, -1, -1)
                .map(itemBuilder::build)
                .flatMapIterable(items -> items)
                .filter(item -> item != null)
                .filter(item -> item.isSwipeable() && item instanceof FeedItem)
                .cast(FeedItem.class)
                .map(feedItem -> {
                    // Each entry gets its own clone of the incoming params, so paging and filter
                    // fields carry over while id, doc type and post id point at that cached entry.
                    FeedParams newParams = params.createClone();
                    newParams.setId(feedItem.getId());
                    newParams.setDocType(feedItem.getDocType());
                    newParams.setPostId(feedItem.getFeed().getPostId());
                    return (P) newParams;
                })
                .toList();
    }

    @Override
    public void update(final Item item, P params) {
        final String cacheKey = getCacheKey(params);
        FeedCache feedCache = cacheManager.queryFeedCacheElement(cacheKey, item.getId());
        // An item with no cached row is a no-op.
        if (feedCache == null) {
            return;
        }
        // Only the rate is written back, and only for rateable items; other changes to the item do
        // not reach the cache.
        if (item instanceof RateableItem) {
            feedCache.setRateTotal(((RateableItem) item).getRate());
            feedCache.save();
        }
    }
}
