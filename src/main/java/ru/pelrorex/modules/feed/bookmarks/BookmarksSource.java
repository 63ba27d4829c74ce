/*
 * Keeps bookmarks in two stores. Each bookmark has a database row, mapped by BookmarkMapper, and a
 * JSON file holding its content and authors under the app files directory. update writes the file
 * and then the row, and announces the new item on the added subject. remove deletes the row and
 * then the file, and announces the params on the removed subject only if the file was deleted.
 * Reads load rows, turn them into Feed objects, and fill in content from the matching file before
 * building items with feedItemBuilder.
 */
package ru.pelrorex.modules.feed.bookmarks;

import android.content.Context;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.feed.BookmarkCache;
import ru.pelrorex.modules.storage.model.feed.BookmarkCache_Table;
import ru.pelrorex.modules.utils.IOUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class BookmarksSource implements IDataSource<Item, ItemParams> {

    @Inject
    protected Gson gson;
    @Inject
    protected Context ctx;
    @Inject
    protected BookmarkMapper mapper;
    @Inject
    protected FeedItemBuilder feedItemBuilder;

    @Inject
    protected PublishSubject<Item> bookmarkAddedSubject;
    @Inject
    protected PublishSubject<ItemParams> bookmarkRemovedSubject;

    /**
     * The injected fields stay null until component.inject runs here, so nothing may use them
     * earlier in the constructor.
     */
    @Inject
    public BookmarksSource(Injector injector) {
        FeedComponent component = injector.component();
        component.inject(this);
    }

    @Override
    public Observable<List<Item>> getList(ItemParams params, boolean force) {
        // Loads all rows, already sorted. Each becomes a Feed that gets its file content, then the
        // list is gathered and turned into items in one fromBookmark call.
        return Observable
                .fromCallable(this::readFromDB)
                .map(mapper::mapToFeed)
                .flatMapIterable(list -> list)
                .map(feed -> completeWithContentFromJson(feed))
                .toList()
                .map(feedItemBuilder::fromBookmark)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<Item> getItem(ItemParams params, boolean force) {
        // Looks up a single row by the doc type's numeric id and the entry id, then follows the
        // same enrichment path as getList for that one entry.
        return Observable
                .fromCallable(() -> readFromDB(params.getDocType(), params.getId()))
                .map(mapper::mapToFeed)
                .map(feed -> completeWithContentFromJson(feed))
                .map(feedItemBuilder::fromBookmark)
                .compose(RxUtils.applySchedulers());
    }

    private Feed completeWithContentFromJson(Feed feed) {
        // Builds the same path that update writes to, from the doc type name and id.
        String path = getFilePath(ctx, feed.getDocType().name, feed.getId());
        String jsonContent = IOUtils.Companion.readString(new File(path));

        // When the file text is empty, the feed is returned without content or authors set.
        if (TextUtils.notEmpty(jsonContent)) {
            BookmarkContent content = gson.fromJson(jsonContent, BookmarkContent.class);
            feed.setContent(content.getContent());
            feed.setAuthors(content.getAuthors());
        }
        return feed;
    }

    @Override
    public void update(Item value, ItemParams params) {
        // Items that are not a FeedItem are ignored without any error.
        if (value instanceof FeedItem) {
            Feed feed = ((FeedItem) value).getFeed();
            String type = feed.getDocType().name;
            // For type name "post" and id 42, this yields "bookmarks/bookmark_post_42" on Android,
            // where the separator is '/'.
            String fileName = getFileName(type, feed.getId());
            String filePath = getFilePath(ctx, type, feed.getId());
            BookmarkContent bookmarkContent = new BookmarkContent(feed.getId(),
                    feed.getContent(),
                    feed.getAuthors());
            String jsonContent = gson.toJson(bookmarkContent, BookmarkContent.class);
            File file = new File(filePath);
            File directory = file.getParentFile();
            // A failure to create the directory is only logged, and the write below is still
            // attempted.
            if (!directory.exists() && !directory.mkdirs()) {
                Timber.e("Can not create directory for bookmark files %s", filePath);
            }
            // The file is written before the row is saved, so this path never stores a row ahead
            // of its file.
            IOUtils.Companion.writeString(file, jsonContent);
            BookmarkCache bookmark = mapper.mapToCache(feed);
            // The row records the path relative to the files directory, not the absolute path.
            bookmark.setFileName(fileName);
            bookmark.save();

            Item item = feedItemBuilder.fromBookmark(feed);
            bookmarkAddedSubject.onNext(item);
        }
    }

    public Observable<ItemParams> remove(ItemParams params) {
        // The row is deleted first. The callable's result is only whether the file deletion
        // succeeded.
        return Observable.fromCallable(() -> {
                    new Delete()
                            .from(BookmarkCache.class)
                            .where(BookmarkCache_Table.docTypeId.eq(params.getDocType().id))
                            .and(BookmarkCache_Table.id.eq(params.getId()))
                            .execute();
                    String filePath = getFilePath(ctx, params.getDocType().name, params.getId());
                    return new File(filePath).delete();
                })
                .compose(RxUtils.applySchedulers())
                .flatMap(res -> res
                        ? Observable.just(params)
                        : Observable.error(deletionError(params)))
                .doOnNext(bookmarkRemovedSubject::onNext);
    }

    private IllegalStateException deletionError(ItemParams params) {
        return new IllegalStateException("Failed to delete file associated with bookmark"
                + " of type " + params.getDocType().name + ", with id " + params.getId());
    }

    @Override
    public Observable<List<ItemParams>> getAllCachedDataParams(ItemParams params) {
        // Builds one clone of params per row, carrying that row's id, postId and doc type. Unlike
        // getList and getItem, no schedulers are applied here.
        return Observable.fromCallable(this::readFromDB)
                .flatMapIterable(list -> list)
                .map(bookmarkCache -> {
                    ItemParams itemParam = params.createClone();
                    itemParam.setId(bookmarkCache.getId());
                    itemParam.setPostId(bookmarkCache.getPostId());
                    itemParam.setDocType(DocType.byId(bookmarkCache.getDocTypeId()));
                    return itemParam;
                })
                .toList();
    }

    /**
     * Runs the query synchronously on the calling thread; true means a row exists for that doc
     * type id and entry id.
     */
    public boolean contains(DocType docType, long id) {
        return readFromDB(docType, id) != null;
    }

    public static String getFileName(String docType, long id) {
        // Locale.US keeps the %d digits plain ASCII whatever the device locale is, so names stay
        // stable between writing and reading.
        return "bookmarks" + File.separator + String.format(Locale.US, "bookmark_%s_%d", docType, id);
    }

    public static String getFilePath(Context context, String docType, long id) {
        // Absolute path inside the app's internal files directory.
        return context.getFilesDir().getPath() + File.separator + getFileName(docType, id);
    }

    /**
     * Saves all given rows in one database transaction; it writes no JSON files.
     */
    public void save(List<BookmarkCache> bookmarks) {
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (BookmarkCache bookmark : bookmarks) {
                    bookmark.save();
                }
            }
        });
    }

    public List<BookmarkCache> readFromDB() {
        List<BookmarkCache> items = new Select()
                .from(BookmarkCache.class)
                .queryList();
        // Sorts the queried list in place with the cache's own comparator, which sets the order
        // getList returns.
        Collections.sort(items, BookmarkCache.COMPARATOR);
        return items;
    }

    /**
     * querySingle yields null when no row matches, which is the case contains checks for.
     */
    public BookmarkCache readFromDB(DocType docType, long id) {
        return new Select()
                .from(BookmarkCache.class)
                .where(BookmarkCache_Table.docTypeId.eq(docType.id))
                .and(BookmarkCache_Table.id.eq(id))
                .querySingle();
    }
}
