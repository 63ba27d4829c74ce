/*
 * getList and getItem each build two lazy streams. The network stream writes each result through
 * to the cache before it becomes items. The cache stream reads rows back through the same mapper
 * and item builder. A stale or forced load tries the network first and falls back to the cache; a
 * fresh one tries the cache first. Lists are stored under a key per list type and tag, and single
 * statuses under a key per id, so one status can sit in several rows. update, readOne and
 * clearExpiredCache act across all of those rows.
 */
package ru.pelrorex.modules.statuses.sources;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.ItemsDataSource;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.ui.items.RateableItem;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.statuses.analytics.Screen;
import ru.pelrorex.modules.statuses.api.model.Status;
import ru.pelrorex.modules.statuses.api.model.wrappers.StatusWrapper;
import ru.pelrorex.modules.statuses.api.model.wrappers.StatusesListWrapper;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.statuses.db.StatusCacheMapper;
import ru.pelrorex.modules.statuses.ui.builder.StatusItemBuilder;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.statuses.StatusCache;
import ru.pelrorex.modules.storage.model.statuses.StatusCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.exceptions.NoPersonalStatusesException;
import ru.pelrorex.modules.utils.exceptions.StatusNotFoundException;

import rx.Observable;

/**
 * Statuses lists and single statuses from the network, cached in the StatusCache table under a key
 * per list. A cached page younger than a minute is served without a request; an older one is only
 * used when the request fails.
 */
public class StatusesSource extends ItemsDataSource<StatusItem, StatusParams> {

    /**
     * Age under which cached data is served without a request: 60,000 ms.
     */
    private static final long CACHE_FRESH_TIME = TimeUnit.MINUTES.toMillis(1);
    /**
     * Rows older than this, 86,400,000 ms, are removed by clearExpiredCache.
     */
    private static final long CACHE_KEEP_TIME = TimeUnit.DAYS.toMillis(1);
    // Android, as for reposts
    private static final int SOURCE_TYPE = 2;

    private StatusApi api;
    private StatusCacheMapper mapper;
    private StatusItemBuilder itemBuilder;
    private ApplicationConfig config;

    @Inject
    public StatusesSource(StatusApi api, StatusCacheMapper mapper, StatusItemBuilder itemBuilder, ApplicationConfig config) {
        this.api = api;
        this.mapper = mapper;
        this.itemBuilder = itemBuilder;
        this.config = config;
    }

    @Override
    public Observable<List<StatusItem>> getList(StatusParams params, boolean reload) {
        // All pages of one list share this key, so offset and count select the page within the
        // cached rows.
        final String key = getCacheKey(params);
        final int offset = params.getOffset();
        final int count = params.count;
        final String type = Screen.getStatusesType(params.getType());

        Observable<StatusesListWrapper> request = params.isTag()
                ? api.getStatuses(params.getTagId(), params.getLastStatusId(), type)
                : api.getStatuses(params.getLastStatusId(), type);

        Observable<List<StatusItem>> network = request
                .map(wrapper -> {
                    // A missing statuses field is treated as an empty page.
                    List<Status> statuses = wrapper.getStatuses() != null ? wrapper.getStatuses() : CollectionUtils.<Status>emptyList();
                    // A user who follows nobody and wrote nothing gets an empty first page of "my"
                    // statuses, which the list shows as an offer to write one.
                    if (statuses.isEmpty() && offset == 0 && params.getType() == 3) {
                        // Thrown before doOnNext, so nothing is saved. On the stale path the error
                        // then goes to the cache fallback and is rethrown only when that yields
                        // nothing.
                        throw new NoPersonalStatusesException();
                    }
                    return statuses;
                })
                .doOnNext(statuses -> saveList(key, statuses, offset == 0))
                .map(itemBuilder::build);

        Observable<List<StatusItem>> cache = Observable.fromCallable(() -> readList(key, offset, count))
                .map(itemBuilder::build);

        // Freshness is judged by the newest row under this key, whichever page it came from.
        if (reload || !isFresh(StatusCache_Table.key.eq(key))) {
            // On any network error the cached page for the same offset and count is tried;
            // switchIfEmpty rethrows the network error if that stream completes without an item.
            return network
                    .onErrorResumeNext(e -> cache.compose(RxUtils.transformEmptyList()).switchIfEmpty(Observable.error(e)))
                    .compose(RxUtils.applySchedulers());
        }
        // concat subscribes to the network only when the cache stream ends without a non-empty
        // list, so a fresh cached page makes no request; if neither gives one, an empty list is
        // emitted.
        return Observable.concat(cache, network)
                .firstOrDefault(CollectionUtils.<StatusItem>emptyList(), CollectionUtils::notEmpty)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<StatusItem> getItem(StatusParams params, boolean reload) {
        final long id = params.getId();

        // Errors reported by the server and a missing status both become stream errors here via
        // unwrap.
        Observable<StatusItem> network = api.getStatus(id)
                .map(this::unwrap)
                .doOnNext(status -> saveOne(status))
                .map(itemBuilder::build);

        // Emits null when no cached row has this id, which the fresh path below skips.
        Observable<StatusItem> cache = Observable.fromCallable(() -> readOne(id))
                .map(status -> status != null ? itemBuilder.build(status) : null);

        // Freshness is the age of the newest row with this id, in any list or under its own key.
        if (reload || !isFresh(StatusCache_Table.id.eq(id))) {
            return network
                    .onErrorResumeNext(e -> cache.compose(RxUtils.transformNullObject()).switchIfEmpty(Observable.error(e)))
                    .compose(RxUtils.applySchedulers());
        }
        // A null cache result is skipped and the network is asked; if that yields nothing either,
        // first emits an error.
        return Observable.concat(cache, network)
                .first(item -> item != null)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Params of every status cached for the list the given params belong to, in list order; the
     * status screen pages through them.
     */
    @Override
    public Observable<List<StatusParams>> getAllCachedDataParams(StatusParams oldParams) {
        final String key = getCacheKey(oldParams);
        // The two -1 values ask readList for the whole cached list rather than one page.
        return Observable.fromCallable(() -> readList(key, -1, -1))
                .flatMapIterable(statuses -> statuses)
                .map(status -> oldParams.createClone().setId(status.getId()))
                .toList()
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Keeps a new rate in every cached copy of the rated status.
     */
    public void update(RateableItem item, StatusParams params) {
        // The cast requires a StatusItem; any other RateableItem throws ClassCastException.
        long id = ((StatusItem) item).getId();
        List<StatusCache> caches = new Select().from(StatusCache.class)
                .where(StatusCache_Table.id.eq(id))
                .queryList();
        // Rows under every key that carry this id get the new rate, so list and single-status
        // caches agree.
        CollectionUtils.perform(caches, cache -> {
            cache.setRate(item.getRate());
            cache.save();
        });
    }

    public Observable<StatusItem> addNewStatus(String text, long attachmentId) {
        // The created status is built into an item but not written to the cache.
        return api.sendStatus(text, attachmentId, SOURCE_TYPE, config.statusesAppType)
                .map(this::unwrap)
                .map(itemBuilder::build)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Drops the cached statuses written more than a day ago.
     */
    public void clearExpiredCache() {
        // Cutoff example: with the clock at 100,000,000 ms the border is 13,600,000, and rows
        // stamped earlier than that are deleted.
        final long border = System.currentTimeMillis() - CACHE_KEEP_TIME;
        // Every row is loaded and filtered in memory; the deletes run inside one transaction.
        List<StatusCache> caches = new Select().from(StatusCache.class).queryList();
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper ->
                CollectionUtils.perform(caches, cache -> {
                    if (cache.getInsertionTimestamp() < border) {
                        cache.delete();
                    }
                }));
    }

    private Status unwrap(StatusWrapper wrapper) {
        // Both failures surface as stream errors, so the callers' cache fallbacks handle them like
        // network errors.
        if (wrapper.isError()) {
            throw new IllegalStateException(wrapper.getMessage());
        }
        if (wrapper.getStatus() == null) {
            throw new StatusNotFoundException();
        }
        return wrapper.getStatus();
    }

    /**
     * Non-tag lists always use 0 as the second part, so all non-tag lists of one type share a key.
     */
    private String getCacheKey(StatusParams params) {
        // e.g. "statuses_4_0" for the popular list, "statuses_1_42" for the newest with tag 42
        return String.format(Locale.US, "statuses_%d_%d", params.getType(), params.isTag() ? params.getTagId() : 0L);
    }

    private boolean isFresh(SQLOperator condition) {
        StatusCache newest = new Select().from(StatusCache.class)
                .where(condition)
                .orderBy(StatusCache_Table.insertionTimestamp, false)
                .querySingle();
        // For example, a newest row written 45 seconds ago is fresh; one written 90 seconds ago,
        // or no row at all, is not.
        return newest != null && System.currentTimeMillis() - newest.getInsertionTimestamp() < CACHE_FRESH_TIME;
    }

    /**
     * A first page replaces the cached list; later pages are appended to it.
     */
    private void saveList(String key, List<Status> statuses, boolean firstPage) {
        // The delete and the inserts share one transaction, so an exception while saving also
        // rolls back the delete of the old first page.
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper -> {
            if (firstPage) {
                new Delete().from(StatusCache.class).where(StatusCache_Table.key.eq(key)).execute();
            }
            for (Status status : statuses) {
                mapper.map(key, status).save();
            }
        });
    }

    private List<Status> readList(String key, int offset, int count) {
        // Rows come back in ascending orderId; offset and count then pick the page.
        List<StatusCache> caches = new Select().from(StatusCache.class)
                .where(StatusCache_Table.key.eq(key))
                .orderBy(StatusCache_Table.orderId, true)
                .offset(offset)
                .limit(count)
                .queryList();
        return mapper.map(caches);
    }

    private void saveOne(Status status) {
        // Single statuses use a key of their own, replaced on every fetch, so list rows are left
        // untouched.
        String key = String.format(Locale.US, "status_%d", status.getId());
        new Delete().from(StatusCache.class).where(StatusCache_Table.key.eq(key)).execute();
        mapper.map(key, status).save();
    }

    /**
     * The freshest cached copy of the status from any list, or null.
     */
    private Status readOne(long id) {
        StatusCache cache = new Select().from(StatusCache.class)
                .where(StatusCache_Table.id.eq(id))
                .orderBy(StatusCache_Table.insertionTimestamp, false)
                .querySingle();
        return cache != null ? mapper.map(cache) : null;
    }
}
