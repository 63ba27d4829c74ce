/*
 * Feeds the personal feed screen with items. loadPersonalFeed pages the feed from ExtendedFeedApi
 * with PersonalFeedCacheManager as cache and fallback, and turns each response into UI items plus
 * a paging state. getItem loads one feed post or status from the cache or from the matching API,
 * and getAllCachedDataParams turns cached swipeable posts into per-item params. Every API response
 * passes through cacheManager.cache before mapping, so later cache reads see it.
 */
package ru.pelrorex.modules.feed.extended.cache.personalfeed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.ItemsDataSource;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;
import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedResponse;
import ru.pelrorex.modules.feed.extended.cache.params.PersonalFeedParams;
import ru.pelrorex.modules.feed.extended.entities.personalfeed.PersonalFeedInfo;
import ru.pelrorex.modules.feed.extended.entities.personalfeed.PersonalFeedState;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.statuses.api.model.Status;
import ru.pelrorex.modules.statuses.api.model.wrappers.StatusWrapper;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.ui.builder.StatusItemBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.exceptions.StatusNotFoundException;

import rx.Observable;

public class PersonalFeedSource extends ItemsDataSource<Item, PersonalFeedParams> {
    private final FeedApi feedApi;
    private final StatusApi statusApi;
    private final PersonalFeedCacheManager cacheManager;
    private final FeedItemBuilder feedBuilder;
    private final StatusFriendsManager friendsManager;
    private final ExtendedFeedApi extendedFeedApi;
    private final StatusItemBuilder statusItemBuilder;

    @Inject
    public PersonalFeedSource(FeedApi feedApi, StatusApi statusApi, ExtendedFeedApi extendedFeedApi,
                              FeedItemBuilder feedBuilder, StatusItemBuilder statusItemBuilder,
                              StatusFriendsManager friendsManager, PersonalFeedCacheManager cacheManager) {
        this.feedApi = feedApi;
        this.statusApi = statusApi;
        this.cacheManager = cacheManager;
        this.feedBuilder = feedBuilder;
        this.friendsManager = friendsManager;
        this.extendedFeedApi = extendedFeedApi;
        this.statusItemBuilder = statusItemBuilder;
    }

    /**
     * Both observables are only assembled here; nothing runs until the returned one is subscribed.
     * The API asks for 25 docs, and doOnNext caches the raw response before it is mapped.
     */
    public Observable<PersonalFeedInfo> loadPersonalFeed(final PersonalFeedParams params, boolean forceRefresh) {
        final Observable<PersonalFeedInfo> api = extendedFeedApi
                .getPersonalFeed(25, params.getFromObjectId(), params.getFromObjectType(),
                        params.getFromObjectTimestamp())
                .doOnNext(persFeedResponse -> cacheManager.cache(
                        params.getFromObjectId(),
                        params.getFromObjectType(),
                        params.getFromObjectTimestamp(),
                        persFeedResponse,
                        forceRefresh
                ))
                .map(this::createPersonalFeedInfo);

        final Observable<PersonalFeedInfo> cache = cacheManager
                .readFromCache(
                        params.getFromObjectId(),
                        params.getFromObjectType(),
                        params.getFromObjectTimestamp()
                )
                .map(this::createPersonalFeedInfo);

        // Forced or expired: the API goes first. On failure the cached chunk for the same offsets
        // is tried, and switchIfEmpty re-emits the original error if that gives nothing.
        if (forceRefresh || cacheManager.expired()) {
            return api
                    .compose(RxUtils.applySchedulers())
                    .onErrorResumeNext(throwable -> {
                        return cache.compose(RxUtils.transformNullObject())
                                .switchIfEmpty(Observable.error(throwable));
                    });
        }

        // Otherwise cache goes first. Because concat subscribes in sequence, the API is only
        // called when the cache gives no non-null info. first with a predicate fails with
        // NoSuchElementException if neither source emits one.
        return Observable.concat(
                cache,
                api
        ).first(info -> info != null).compose(RxUtils.applySchedulers());
    }

    /**
     * A null response (a cache miss) maps to null, which loadPersonalFeed's first(info != null)
     * filters out.
     */
    private PersonalFeedInfo createPersonalFeedInfo(PersonalFeedResponse persFeedResponse) {
        if (persFeedResponse == null) {
            return null;
        }

        final List<DocTypable> rawItems = persFeedResponse.getDocs();
        final List<Item> feedItems = new ArrayList<>();
        if (CollectionUtils.notEmpty(rawItems)) {
            for (DocTypable item : rawItems) {
                // The same three doc types are skipped as in PersonalFeedCacheManager.cache. Items
                // that build returns as null are dropped too.
                if (item.getDocType() == DocType.MATERIAL
                        || item.getDocType() == DocType.POLL
                        || item.getDocType() == DocType.VIDEO) {
                    continue;
                }

                final Item builtItem = build(item);
                if (builtItem != null) {
                    feedItems.add(builtItem);
                }
            }
        }

        PersonalFeedState.Status status = PersonalFeedState.Status.fromName(persFeedResponse.getState());
        // The state carries the response's last object, from which the next page's offsets are
        // derived.
        PersonalFeedState state = new PersonalFeedState(persFeedResponse.getLast(), status);
        return new PersonalFeedInfo(feedItems, state);
    }

    /**
     * Returns null for anything but a Feed or Status, including null input. The MATERIAL/VIDEO
     * check also covers getItem, which calls build without the list filter.
     */
    private Item build(DocTypable item) {
        if (item instanceof Feed) {
            final Feed feed = (Feed) item;
            if (feed.getDocType() == DocType.MATERIAL
                    || feed.getDocType() == DocType.VIDEO) {
                return null;
            }
            return feedBuilder.buildPersonal(feed);
        } else if (item instanceof Status) {
            return statusItemBuilder.build((Status) item);
        }

        return null;
    }

    @Override
    public Observable<Item> getItem(final PersonalFeedParams params, boolean fromApi) {
        // Cache path: the element is looked up by doc type and id, then turned into an item by
        // build.
        final Observable<Item> cache = cacheManager.readElementFromCache(
                params.getDocType(),
                params.getId()
        ).map(this::build);

        Observable<Item> api;
        // Text feed types pick an endpoint and stamp the requested doc type id on the result. A
        // text type outside these three cases leaves apiFetch empty, so api completes with no
        // item.
        if (FeedHelper.isTextFeedItem(params.getDocType())) {
            Observable<Feed> apiFetch = Observable.empty();

            switch (params.getDocType()) {
                case NEWS:
                    apiFetch = feedApi.getFeedContent(
                            "news",
                            params.getId())
                            .map(feed -> feed.setDocTypeId(DocType.NEWS.id));
                    break;

                case MATERIAL:
                    apiFetch = feedApi.getFeedContent(
                            "material",
                            params.getId())
                            .map(feed -> feed.setDocTypeId(DocType.MATERIAL.id));
                    break;

                case BLOG_POST:
                    apiFetch = feedApi.getBlogPostContent(params.getId())
                            .map(feed -> feed.setDocTypeId(DocType.BLOG_POST.id));
                    break;
            }

            // A feed with id 0 is dropped, so that case completes without emitting.
            api = apiFetch
                    .filter(feed -> feed.getId() != 0)
                    .map(feedBuilder::build);
        } else if (params.getDocType() == DocType.STATUS) {
            // A status flagged as error is turned into a StatusNotFoundException.
            final Observable<Status> statusObservable = statusApi.getStatus(params.getId())
                    .map(StatusWrapper::getStatus)
                    .map(status -> {
                        if (status.isError()) {
                            throw new StatusNotFoundException();
                        }
                        return status;
                    });
            final Observable<Set<Long>> friendIds = friendsManager.obtainFriendsList();

            // zip makes the status wait until obtainFriendsList emits. The friend ids are then
            // discarded and only the status is built.
            api = Observable.zip(statusObservable, friendIds, (status, longs) -> status)
                    .map(statusItemBuilder::build);
        } else {
            // Any other doc type fails at subscription with an error that names the type.
            api = Observable.error(
                    new IllegalStateException("can not load personal feed content, wrong doc type specified: "
                            + params.getDocType().name)
            );
        }

        // fromApi false reads only the cache; the api observable built above is never subscribed.
        if (!fromApi) {
            return cache
                    .onErrorResumeNext(throwable -> cache.compose(RxUtils.transformNullObject())
                            .switchIfEmpty(Observable.error(throwable)))
                    .compose(RxUtils.applySchedulers());
        }

        return api.compose(RxUtils.applySchedulers());
    }

    @Override
    public void update(Item item, PersonalFeedParams params) {
        // do nothing
    }

    @Override
    public Observable<List<Item>> getList(PersonalFeedParams params, boolean fromApi) {
        // Always fails on subscription. Lists come from loadPersonalFeed instead.
        return Observable.error(new IllegalStateException("Not used in this implementation"));
    }

    @Override
    public Observable<List<PersonalFeedParams>> getAllCachedDataParams(PersonalFeedParams params) {
        // Flattens all meta rows and keeps non-status swipeable ones. Each is cloned from params,
        // so the offsets carry over while id, postId and doc type come from the meta. An element
        // cached in two chunks yields two params.
        return cacheManager.readAllElementsMetaFromCache()
                .flatMapIterable(personalFeedElementMetas -> personalFeedElementMetas)
                .filter(meta -> meta.getElementDocTypeId() != DocType.STATUS.id && meta.isSwipeable())
                .map(meta -> params.createClone()
                        .setId(meta.getElementId())
                        .setPostId(meta.getPostId())
                        .setDocType(DocType.byId(meta.getElementDocTypeId())))
                .toList();
    }
}
