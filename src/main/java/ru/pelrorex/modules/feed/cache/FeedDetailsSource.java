/*
 * Loads the details of one feed entry as a list of UI items straight from the API, with no
 * caching. The request id and document type come from the params, and a positive post id switches
 * the request to a blog post. Single-item loading, cached-params listing and updates are not
 * supported, or do nothing.
 */
package ru.pelrorex.modules.feed.cache;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.params.DetailsType;
import ru.pelrorex.modules.feed.ui.builders.FeedDetailsItemsBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;

public class FeedDetailsSource implements IDataSource<Item, ItemParams> {

    private FeedApi api;
    private FeedDetailsItemsBuilder itemsBuilder;

    @Inject
    public FeedDetailsSource(FeedApi api, FeedDetailsItemsBuilder itemsBuilder) {
        this.api = api;
        this.itemsBuilder = itemsBuilder;
    }
    
    @Override
    public Observable<List<Item>> getList(ItemParams params, boolean reload) {
        // A positive post id takes precedence. Example: post id 5 with id 9 requests blog-post
        // details for 5, and the builder is given 5 and `BLOG_POST` as well.
        boolean isPostId = params.getPostId() > 0;

        long id = isPostId ? params.getPostId() : params.getId();
        DocType docType = isPostId ? DocType.BLOG_POST : params.getDocType();

        return api.getFeedDetails(DetailsType.get(docType), id)
                .compose(RxUtils.applySchedulers())
                .map(feedDetails -> itemsBuilder.build(feedDetails, id, docType));
    }

    @Override
    public Observable<Item> getItem(ItemParams params, boolean reload) {
        // Every call yields an error, so callers must use `getList` for this source.
        return Observable.error(new IllegalStateException("Wrong data format requested, use getList(params, reload)"));
    }

    @Override
    public Observable<List<ItemParams>> getAllCachedDataParams(ItemParams params) {
        // There is no cache, so the result is always an empty list.
        return Observable.just(CollectionUtils.emptyList());
    }

    @Override
    public void update(Item item, ItemParams params) {
        // nothing
    }
}
