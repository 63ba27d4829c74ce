/*
 * Serves a single blog post as a UI item straight from the network, without any cache of its own.
 * getItem fetches the post's content by id, drops a response whose id is 0, tags it as a blog post
 * and builds it into an item. getList and getAllCachedDataParams are both built on that one
 * stream.
 */
package ru.pelrorex.modules.feed.cache.posts;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

import rx.Observable;

public class PostSingleSource implements IDataSource<Item, ItemParams> {
    private FeedApi api;
    private FeedItemBuilder itemBuilder;

    @Inject
    public PostSingleSource(FeedApi api, FeedItemBuilder itemBuilder) {
        this.api = api;
        this.itemBuilder = itemBuilder;
    }

    @Override
    public Observable<Item> getItem(ItemParams params, boolean fromCache) {
        // The fromCache flag is ignored. A response with id 0 is filtered out, so the stream then
        // completes without emitting anything.
        return api.getBlogPostContent(params.getId())
                .compose(RxUtils.applySchedulers())
                .filter(contentFeed -> contentFeed.getId() != 0)
                .map(contentFeed -> {
                    // Tagged before building so the builder sees the blog-post doc type.
                    contentFeed.setDocTypeId(DocType.BLOG_POST.id);
                    return itemBuilder.build(contentFeed);
                });
    }

    @Override
    public Observable<List<Item>> getList(ItemParams params, boolean fromCache) {
        // Wraps at most one item; a filtered-out post gives an empty list.
        return getItem(params, fromCache).toList();
    }

    @Override
    public Observable<List<ItemParams>> getAllCachedDataParams(ItemParams params) {
        // Makes one params clone per emitted item, copying id, doc type and post id from the built
        // FeedItem. The stream errors if the builder returns an Item that is not a FeedItem.
        return getItem(params, false)
                .cast(FeedItem.class)
                .map(feedItem -> params
                        .createClone()
                        .setId(feedItem.getId())
                        .setDocType(feedItem.getDocType())
                        .setPostId(feedItem.getFeed().getPostId()))
                .toList();
    }

    @Override
    public void update(Item item, ItemParams itemParams) {
        //nop
    }
}
