/*
 * Persists feed entries as `FeedCache` rows grouped by a cache key, and records per feed when it
 * was last written so callers can tell if it is older than one minute. Lists go through
 * `filterAndCache`, which removes duplicates, optionally drops entries already stored, may clear
 * the old rows and saves the rest inside one database transaction. Single entries go through
 * `cache`, which keeps an existing row's order id. Read methods wrap the same queries in
 * observables and map rows back to `Feed` objects.
 */
package ru.pelrorex.modules.feed.cache;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.db.FeedCacheMapper;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.feed.FeedCache;
import ru.pelrorex.modules.storage.model.feed.FeedCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class FeedCacheManager {

    /**
     * Stored timestamps are compared against this window in `expired`.
     */
    private static final long EXPIRATION_TIME = 1000 * 60; // 1 minute

    private PreferencesAdapter prefs;
    private FeedCacheMapper mapper;

    @Inject
    public FeedCacheManager(Context context, FeedCacheMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    /**
     * Saving here replaces the row for the same id while keeping its position, then stamps the
     * feed's last-cache time.
     */
    public void cache(String cacheKey, String preferencesKey, Feed feed) {
        // transform to db model
        FeedCache cache = mapper.map(cacheKey, feed);

        // -1 means no row with this id is cached under the key yet.
        long orderId = getOrderIdOfCachedElement(cacheKey, cache);

        if (orderId != -1) {
            // keep order of already cached elements
            cache.setOrderId(orderId);
        }

        cache.save();

        // The preferences entry is stored under an MD5 hash of the key, and `expired` hashes the
        // same way to find it.
        prefs.put(StringUtils.md5(preferencesKey), System.currentTimeMillis());
    }

    public List<Feed> filterAndCache(String cacheKey, String preferencesKey, List<Feed> feedList, boolean reload, int offset) {
        List<Feed> noDupes = CollectionUtils.filterDuplicates(feedList);
        // Cached ids are filtered out only for later pages, because a first page or a reload may
        // clear the cache anyway. Example: offset 30, ids 1, 2 and 3 arrive, and 2 is already
        // cached, so 1 and 3 are returned and saved.
        List<Feed> freshItemsOnly = (reload || offset == 0) ? noDupes : excludeCachedElements(cacheKey, noDupes);

        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper -> {
            List<FeedCache> list = mapper.map(cacheKey, freshItemsOnly);

            // `expired` runs before the timestamp is rewritten below, so it still sees the
            // previous write time. Clearing comes before saving so the fresh rows survive.
            if (reload || (offset == 0 && expired(preferencesKey))) {
                clearCache(cacheKey);
            }

            CollectionUtils.perform(list, BaseModel::save);

            prefs.put(StringUtils.md5(preferencesKey), System.currentTimeMillis());
        });

        return freshItemsOnly;
    }

    /**
     * The rows are read inside a transaction and matched by id, and the result is collected into a
     * list created outside the lambda so it can be returned.
     */
    private List<Feed> excludeCachedElements(String cacheKey, List<Feed> feedList) {
        final List<Feed> result = CollectionUtils.emptyList();

        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper -> {
            List<FeedCache> cached = queryFeedCacheList(cacheKey, -1, -1);

            List<Feed> newFeedList = CollectionUtils.filter(feedList, feed ->
                    CollectionUtils.find(cached, cache -> cache.getId() == feed.getId()) == null);

            result.addAll(newFeedList);
        });

        return result;
    }

    private long getOrderIdOfCachedElement(String cacheKey, FeedCache cache) {
        FeedCache cachedItem = queryFeedCacheElement(cacheKey, cache.getId());

        if (cachedItem != null) {
            return cachedItem.getOrderId();
        }

        return -1;
    }

    public Observable<List<Feed>> readListFromCache(String cacheKey, int offset, int limit) {
        return Observable.fromCallable(() -> queryFeedCacheList(cacheKey, offset, limit)).map(caches -> mapper.map(caches));
    }

    public Observable<Feed> readElementFromCache(String cacheKey, long itemId) {
        return Observable.fromCallable(() -> queryFeedCacheElement(cacheKey, itemId)).map(cache -> mapper.map(cache));
    }

    /**
     * Callers here pass -1 for both arguments when the whole keyed set is to be compared, cleared
     * or listed.
     */
    public List<FeedCache> queryFeedCacheList(String cacheKey, int offset, int limit) {
        Where<FeedCache> where = new Select()
                .from(FeedCache.class)
                .where(FeedCache_Table.key.eq(cacheKey));

        where.offset(offset);
        where.limit(limit);

        return where.queryList();
    }

    public FeedCache queryFeedCacheElement(String cacheKey, long itemId) {
        Where<FeedCache> where = new Select()
                .from(FeedCache.class)
                .where(FeedCache_Table.key.eq(cacheKey));

        where.and(FeedCache_Table.id.eq(itemId));

        return where.querySingle();
    }

    public boolean expired(String preferencesKey) {
        // A missing entry defaults to 0, so a feed never cached always counts as expired.
        long timestamp = prefs.get(StringUtils.md5(preferencesKey), 0L);
        return (System.currentTimeMillis() - timestamp) >= EXPIRATION_TIME;
    }

    private void clearCache(String cacheKey) {
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper -> CollectionUtils.perform(
                queryFeedCacheList(cacheKey, -1, -1),
                BaseModel::delete
        ));
    }

}
