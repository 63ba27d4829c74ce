/*
 * Supplies comment lists and single comments by calling CommentsApi and turning responses into
 * CommentItem objects with CommentItemBuilder. A list request always tries the network first.
 * Unless reload is set, an empty network page leads to a read of local CommentCache rows keyed by
 * type and object id, converted through CommentCacheMapper. Rating changes are written back into a
 * cached row when one is found.
 */
package ru.pelrorex.modules.comments.api.sources;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.CommentsWrapper;
import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.db.CommentCacheMapper;
import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.storage.model.feed.CommentCache;
import ru.pelrorex.modules.storage.model.feed.CommentCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.exceptions.NoCommentsException;

import rx.Observable;

public class CommentsSource implements IDataSource<CommentItem, CommentsParams> {

    private CommentsApi api;
    private CommentCacheMapper mapper;
    private CommentItemBuilder commentItemBuilder;

    @Inject
    public CommentsSource(
            CommentsApi api,
            CommentCacheMapper mapper,
            CommentItemBuilder commentItemBuilder
    ) {
        this.api = api;
        this.mapper = mapper;
        this.commentItemBuilder = commentItemBuilder;
    }

    @Override
    public Observable<List<CommentItem>> getList(CommentsParams params, boolean reload) {
        String type = params.getType();
        // The key is the type, an underscore and the object id, so type "news" with id 42 gives
        // "news_42"; it selects the cached rows for this list.
        String cacheKey = getCacheKey(params);

        Observable<CommentsWrapper> response;
        // "status" has its own endpoint; any other type is asked for by its name in the path.
        if (type.equals("status")) {
            // The params must have an order set before this call, since its orderName is read
            // directly.
            response = api.getStatusComments(params.getObjectId(), params.getCount(), params.getOffset(), params.getOrder().orderName);
        } else {
            response = api.getComments(type, params.getObjectId(), params.getCount(), params.getOffset(), params.getOrder().orderName).toObservable();
        }

        Observable<List<CommentItem>> fromNetwork = response.map(CommentsWrapper::getComments)
                .map(l -> {
                    // An empty or null first page (offset 0) becomes NoCommentsException. An empty
                    // later page, say at offset 30, passes through as an empty list.
                    if (CollectionUtils.emptyOrNull(l) && params.getOffset() == 0) {
                        throw new NoCommentsException();
                    }
                    return l;
                })
                .doOnNext(l -> saveListToDB(cacheKey, l, reload))
                .map(commentItemBuilder::build)
                .doOnError(Throwable::printStackTrace);

        // With reload the cache is never consulted, so every network error, including
        // NoCommentsException, reaches the subscriber.
        if (reload) {
            return fromNetwork.compose(RxUtils.applySchedulers());
        }

        // concat subscribes to the cache read only after the network stream completes, and first
        // keeps the first non-empty list, so a non-empty network page wins. A network error ends
        // the stream before the cache is read. If neither source yields a non-empty list, first
        // signals an error instead of emitting an empty list.
        return Observable.concat(
                fromNetwork,
                Observable.fromCallable(() -> readListFromDB(cacheKey, params.getCount(), params.getOffset()))
                        .map(commentItemBuilder::build)
                        .doOnError(Throwable::printStackTrace)
        )
                .first(CollectionUtils::notEmpty)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<CommentItem> getItem(CommentsParams params, boolean reload) {
        // Only commentId is used here; reload and the other params have no effect.
        return api.getCommentInfo(params.getCommentId()).map(commentItemBuilder::build);
    }

    @Override
    public void update(CommentItem item, CommentsParams params) {
        // No scheduler is applied, so the database read and save run on the thread that calls
        // update, as soon as subscribe is called.
        Observable.fromCallable(() -> readCacheFromDB(params.getType(), params.getCommentId()))
                .filter(cache -> cache != null)
                .map(cache -> {
                    cache.setRate(item.getRate());
                    cache.save();
                    return item;
                })
                .subscribe(d -> {}, Throwable::printStackTrace);
    }

    private void saveListToDB(String cacheKey, List<Comment> comments, boolean reload) {
        // Comments are not written to the cache.
    }

    @Override
    public Observable<List<CommentsParams>> getAllCachedDataParams(CommentsParams params) {
        return Observable.just(CollectionUtils.emptyList());
    }

    private String getCacheKey(CommentsParams params) {
        return params.getType() + "_" + params.getObjectId();
    }

    /**
     * offset and limit page the cached rows like from and count page the network, so offset 30
     * with count 30 skips 30 rows and returns up to 30.
     */
    private List<Comment> readListFromDB(String cacheKey, int count, int offset) {
        List<CommentCache> caches = new Select().from(CommentCache.class)
                .where(CommentCache_Table.key.eq(cacheKey))
                .offset(offset)
                .limit(count)
                .queryList();
        // An empty query gives an empty list, which first(notEmpty) in getList then skips.
        return CollectionUtils.notEmpty(caches) ? mapper.map(caches) : CollectionUtils.emptyList();
    }

    /**
     * Returns null when no row matches, which update filters out.
     */
    private CommentCache readCacheFromDB(String type, long id) {
        return new Select().from(CommentCache.class)
                .where(CommentCache_Table.key.eq(type))
                .and(CommentCache_Table.id.eq(id))
                .querySingle();
    }
}
