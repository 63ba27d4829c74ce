/*
 * Loads one article by id from the feed API and exposes it through the IDataSource item, list and
 * params calls. getItem does the work: getList collects its output into a list, and
 * getAllCachedDataParams turns the built item back into params. Nothing is stored here, so each
 * call makes a fresh request, and the invalidate flag is never read.
 */
package ru.pelrorex.modules.feed.cache.articles;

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

public class ArticleSingleSource implements IDataSource<Item, ItemParams> {

    private FeedApi api;
    private FeedItemBuilder itemBuilder;

    @Inject
    public ArticleSingleSource(FeedApi api, FeedItemBuilder itemBuilder) {
        this.api = api;
        this.itemBuilder = itemBuilder;
    }

    @Override
    public Observable<Item> getItem(final ItemParams itemParams, boolean invalidate) {
        return api.getFeedContent("material", itemParams.getId())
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
                        feed.setDocTypeId(DocType.MATERIAL.id);
                        return itemBuilder.build(feed);
                    }
                });
    }

    @Override
    public Observable<List<Item>> getList(ItemParams itemParams, boolean invalidate) {
        // Gives a list of at most one element, and an id-0 response gives an empty list.
        return getItem(itemParams, invalidate).toList();
    }

    @Override
    public void update(Item item, ItemParams itemParams) {

    }

    @Override
    public Observable<List<ItemParams>> getAllCachedDataParams(ItemParams params) {
        // The cast fails the stream if the builder returns an Item that is not a FeedItem. The
        // params then carry the item's id, doc type and its Feed's post id.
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
