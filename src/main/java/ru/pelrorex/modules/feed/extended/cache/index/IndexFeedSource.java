/*
 * Supplies the index page's item list by combining the network API with the local section cache.
 * The network stream fetches the sections, adds each poll's vote status, flattens sections into
 * items, caches them and turns them into UI items. The cache stream builds the same UI items from
 * stored rows, and forceUpdate and cache age choose which stream runs first. getItem builds on
 * getList, and getAllCachedDataParams reads the cache alone.
 */
package ru.pelrorex.modules.feed.extended.cache.index;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;
import ru.pelrorex.modules.feed.extended.api.model.IndexPageSection;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.feed.extended.ui.builders.IndexItemBuilder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class IndexFeedSource implements IDataSource<Item, FeedParams> {

    private ExtendedFeedApi api;
    private IndexFeedCacheManager cacheManager;
    private IndexItemBuilder indexItemsBuilder;

    @Inject
    public IndexFeedSource(ExtendedFeedApi feedApi,
                           IndexItemBuilder indexFeedItemsBuilder,
                           IndexFeedCacheManager cacheManager) {
        api = feedApi;
        this.cacheManager = cacheManager;
        indexItemsBuilder = indexFeedItemsBuilder;
    }

    @Override
    public Observable<List<Item>> getList(FeedParams params, boolean forceUpdate) {
        Observable<List<Item>> result;

        // A non-empty category link takes priority over the category id. The result is still
        // cached under the category id, so both kinds of call for one category share a cache
        // group.
        Observable<List<Item>> fromNetwork =
                (!StringUtils.emptyOrNull(params.getCategoryLink()) ?
                        api.getIndexFeedSections(params.getCategoryLink()) :
                        api.getIndexFeedSections(params.getCategoryId()))
                        .flatMapIterable(sections -> sections)
                        .flatMap(this::completePollSection)
                        .map(IndexPageSection::unwrap)
                        .flatMap(Observable::from)
                        .toList()
                        .doOnNext(list -> cacheManager.cache(list, params.getCategoryId()))
                        .map(indexItemsBuilder::build);

            Observable<List<Item>> fromCache = cacheManager.readFromCache(params.getCategoryId())
                    .map(indexItemsBuilder::build);

            // Fresh cache and no forced update: concat subscribes to the network only if the cache
            // stream yields an empty list, and first emits the first non-empty list. If both are
            // empty, first signals an error.
            if (!forceUpdate && !cacheManager.expired(params.getCategoryId())) {
                result = Observable.concat(fromCache, fromNetwork)
                        .first(CollectionUtils::notEmpty)
                        .compose(RxUtils.applySchedulers());
            } else {
                // Otherwise the network is tried first and the cache is used on a network error.
                // If the cache yields nothing after transformEmptyList, the original network error
                // is passed on.
                result = fromNetwork
                        .compose(RxUtils.applySchedulers())
                        .onErrorResumeNext(throwable -> fromCache
                                .compose(RxUtils.transformEmptyList())
                                .switchIfEmpty(Observable.error(throwable)));
            }

        return result;
    }

    private Observable<IndexPageSection> completePollSection(IndexPageSection section) {
        Observable<IndexPageSection> completedSection;

        // Only poll-typed sections that have polls get extra requests; all others pass through
        // unchanged.
        if (section.getDocTypeId() == DocType.POLL.id && section.hasPolls()) {

            completedSection = Observable.just(section.getPolls())
                    .flatMapIterable(polls -> polls)
                    .flatMap(this::completePollWithSelectedVariant)
                    .toList()
                    .map(polls -> {
                        // The same section object is updated with the completed polls and
                        // re-emitted.
                        section.setPolls(polls);
                        return section;
                    });
        } else {
            completedSection = Observable.just(section);
        }
        return completedSection;
    }

    /**
     * Pairs the poll with one status request and writes the user's chosen variant into the same
     * Poll instance. A failed status request fails the whole network load.
     */
    private Observable<Poll> completePollWithSelectedVariant(Poll poll) {
        return Observable.zip(
                Observable.just(poll),
                api.getPollStatus(poll.getId()),
                (pollToComplete, pollStatus) -> {
                    pollToComplete.setSelectedVariantId(pollStatus.getUserVariantId());
                    return pollToComplete;
                });
    }

    @Override
    public Observable<Item> getItem(FeedParams queryParams, boolean forceUpdate) {
        // Loads the full list and keeps items whose id equals the requested one, so it may emit
        // nothing.
        return getList(queryParams, forceUpdate).flatMapIterable(items -> items)
                .filter(item -> item.getId() == queryParams.getId());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void update(Item item, FeedParams queryParams) {

    }

    @Override
    public Observable<List<FeedParams>> getAllCachedDataParams(FeedParams queryParams) {
        // Reads only cached data. For each swipeable feed item it clones the query params and sets
        // id, doc type and post id, giving one params object per item in the rebuilt cache order.
        return cacheManager.readFromCache(queryParams.getCategoryId())
                .map(indexItemsBuilder::build)
                .flatMapIterable(list -> list)
                .filter(item -> item.isSwipeable() && item instanceof FeedItem)
                .cast(FeedItem.class)
                .map(feedItem -> {
                    FeedParams params = queryParams.createClone();
                    params.setId(feedItem.getId());
                    params.setDocType(feedItem.getDocType());
                    params.setPostId(feedItem.getFeed().getPostId());
                    return params;
                })
                .toList();
    }
}
