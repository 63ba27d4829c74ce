/*
 * Provides the feed for one tag on top of `AbstractFeedDataSource`, keyed by tag id, paging the
 * API by the last item's timestamp. The list that comes back is filtered again by the requested
 * feed types, and single entries are fetched from the endpoint that matches their document type.
 */
package ru.pelrorex.modules.feed.cache;

import java.util.List;
import java.util.Locale;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedWrapper;
import ru.pelrorex.modules.feed.cache.params.TagFeedParams;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;

public class TagFeedSource extends AbstractFeedDataSource<TagFeedParams> {
    
    private FeedApi api;

    public TagFeedSource(FeedApi api, FeedItemBuilder itemBuilder, FeedCacheManager cacheManager) {
        super(itemBuilder, cacheManager);
        this.api = api;
    }

    /**
     * Keys include the tag id, so each tag has separate cached rows and its own expiry time.
     */
    @Override
    public String getCacheKey(TagFeedParams params) {
        return String.format(Locale.US, "tag_feed_cache_%d", params.getTagId());
    }

    @Override
    public String getPreferencesKey(TagFeedParams params) {
        return String.format(Locale.US, "key_tag_feed_last_cache_time_%d", params.getTagId());
    }

    @Override
    public Observable<List<Item>> getList(TagFeedParams params, boolean fresh) {
        // Filtering happens after caching, so cached rows keep every type while the caller sees
        // only the requested ones. `MATERIAL` items are matched against "article", and every other
        // type is matched against its `name`.
        List<String> types = CollectionUtils.toList(params.getFeedTypes());
        return super.getList(params, fresh)
                .flatMapIterable(items -> items)
                .filter(item -> types.contains(item.getDocType() == DocType.MATERIAL ? "article" : item.getDocType().name))
                .toList();
    }

    @Override
    public Observable<List<Feed>> getLoadListObservable(TagFeedParams params) {
        // Requests 30 entries per page, older than the given last-item timestamp, which matches
        // the 30-row page read from the cache.
        return api.getTagFeed(
                params.getTagId(),
                30,
                params.getLastItemTimestamp(),
                params.getFeedTypes(),
                params.getMainOnly(),
                2
        ).map(FeedWrapper::unwrap);
    }

    @Override
    public Observable<Feed> getLoadItemObservable(TagFeedParams params) {
        // The doc type id is set on each returned feed, so the cached row records which endpoint
        // it came from.
        switch (params.getDocType()) {
            case NEWS: return api.getFeedContent("news", params.getId()).map(feed -> feed.setDocTypeId(DocType.NEWS.id));
            case MATERIAL: return api.getFeedContent("material", params.getId()).map(feed -> feed.setDocTypeId(DocType.MATERIAL.id));
            case BLOG_POST: return api.getBlogPostContent(params.getId()).map(feed -> feed.setDocTypeId(DocType.BLOG_POST.id));
        }
        // Any document type other than the three handled above ends in this error instead of a
        // request.
        return Observable.error(new IllegalStateException("can not load feed content, wrong doc type specified: " + params.getDocType().name));
    }
}
