/*
 * Loads related-feed entries one at a time by id, caching each under a key derived from the parent
 * feed's id. `getItem` follows the same network-or-cache choice as `AbstractFeedDataSource`:
 * network first with a cache fallback when reloading or stale, otherwise cache first. `getList`
 * wraps that single-item stream into a list, and `getAllCachedDataParams` turns every cached row
 * into a params copy.
 */
package ru.pelrorex.modules.feed.cache;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.ItemsDataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.params.RelatedFeedParams;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

import rx.Observable;

public class RelatedFeedSource extends ItemsDataSource<Item, RelatedFeedParams> {

    private FeedApi api;
    private FeedItemBuilder itemBuilder;
    private FeedCacheManager cacheManager;

    @Inject
    public RelatedFeedSource(FeedApi api, FeedItemBuilder itemBuilder, FeedCacheManager cacheManager) {
        this.api = api;
        this.itemBuilder = itemBuilder;
        this.cacheManager = cacheManager;
    }

    /**
     * Each parent feed gets its own rows and its own expiry time, because both keys embed the
     * parent feed id.
     */
    public String getCacheKey(RelatedFeedParams params) {
        return String.format(Locale.US, "related_feed_cache_%d", params.getParentFeedId());
    }

    public String getPreferencesKey(RelatedFeedParams params) {
        return String.format(Locale.US, "key_related_feed_last_cache_time_%d", params.getParentFeedId());
    }

    @Override
    public Observable<Item> getItem(RelatedFeedParams params, boolean reload) {
        final String cacheKey = getCacheKey(params);
        final String preferencesKey = getPreferencesKey(params);

        // Content is always requested with the "news" type. Responses with id 0 are discarded
        // before anything is cached.
        Observable<Item> networkObservable = api.getFeedContent("news", params.getId())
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
            // The network is contacted only when the cache does not produce a non-null item.
            return Observable.concat(cacheObservable, networkObservable)
                    .first(item -> item != null)
                    .compose(RxUtils.applySchedulers());
        }
    }

    @Override
    public Observable<List<Item>> getList(RelatedFeedParams params, boolean reload) {
        // The list holds whatever `getItem` emits, so a network result filtered out for id 0 on
        // the reload path gives an empty list.
        return getItem(params, reload)
                .toList();
    }

    @Override
    public Observable<List<RelatedFeedParams>> getAllCachedDataParams(RelatedFeedParams params) {
        final String cacheKey = getCacheKey(params);

        // Unlike the abstract source, this works on raw rows without building items, so every
        // cached row yields params, not just swipeable ones.
        return Observable.fromCallable(() -> cacheManager.queryFeedCacheList(cacheKey, -1, -1))
                .flatMapIterable(caches -> caches)
                .map(cache -> {
                    RelatedFeedParams newParams = params.createClone();
                    newParams.setId(cache.getId());
                    newParams.setPostId(cache.getPostId());
                    // The document type is restored from the numeric id stored on the row.
                    newParams.setDocType(DocType.byId(cache.getDocTypeId()));
                    return newParams;
                })
                .toList();
    }

}
