/*
 * Loads one news item by id from the feed API and exposes it through the IDataSource item, list
 * and params calls. getItem does the work: getList gathers its output into a list, and
 * getAllCachedDataParams converts the built item back into params. Nothing is cached here, so each
 * call issues a new request, and invalidate is never read.
 */
package ru.pelrorex.modules.feed.cache.news;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

import rx.Observable;
import rx.functions.Func1;

public class NewsSingleSource implements IDataSource<Item, ItemParams> {

    private FeedApi api;
    private FeedItemBuilder itemBuilder;

    @Inject
    public NewsSingleSource(FeedApi api, FeedItemBuilder itemBuilder) {
        this.api = api;
        this.itemBuilder = itemBuilder;
    }

    @Override
    public Observable<Item> getItem(final ItemParams itemParams, boolean invalidate) {
        return api.getFeedContent("news", itemParams.getId())
                .compose(RxUtils.<Feed>applySchedulers())
                .filter(new Func1<Feed, Boolean>() {
                    @Override
                    public Boolean call(Feed feed) {
                        return feed.getId() != 0;
                    }
                })
                .map(new Func1<Feed, Item>() {
                    @Override
                    public Item call(Feed feed) {
                        feed.setDocTypeId(DocType.NEWS.id);
                        return itemBuilder.build(feed);
                    }
                });
    }

    @Override
    public Observable<List<Item>> getList(ItemParams itemParams, boolean invalidate) {
        // At most one element: a normal response gives a one-item list, and an id-0 response gives
        // an empty list.
        return getItem(itemParams, invalidate).toList();
    }

    @Override
    public void update(Item data, ItemParams params) {

    }

    @Override
    public Observable<List<ItemParams>> getAllCachedDataParams(ItemParams params) {
        // The cast errors the stream if the builder yields an Item that is not a FeedItem. The
        // params take the item's id, doc type and its Feed's post id.
        return getItem(params, false)
                .cast(FeedItem.class)
                .map(new Func1<FeedItem, ItemParams>() {
                    @Override
                    public ItemParams call(FeedItem feedItem) {
                        return params.createClone()
                                .setId(feedItem.getId())
                                .setDocType(feedItem.getDocType())
                                .setPostId(feedItem.getFeed().getPostId());
                    }
                })
                .toList();
    }
}
