/*
 * Keeps player career data in a local database table, grouped by a caller-chosen key, with a
 * freshness time saved in default preferences under the MD5 of a separate hashPrefs string.
 * cache() clears the key's rows when refresh is set or that time is at least a minute old. It then
 * saves the mapped row, keeping the order id of any stored row with the same key and id, and
 * records the current time. queryPlayerCareerCache() reads one row back as the API model.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.db.PlayerCareerCacheMapper;
import ru.pelrorex.modules.storage.model.player.PlayerCareerCache;
import ru.pelrorex.modules.storage.model.player.PlayerCareerCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class PlayerCareerCacheManager {

    private PlayerCareerCacheMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public PlayerCareerCacheManager(Context context, PlayerCareerCacheMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public PlayerCareer cache(String key, String hashPrefs, PlayerCareer playerCareer, boolean refresh) {

        // This check must run before the time is rewritten below; otherwise it would always see a
        // fresh time and never clear.
        if (refresh || expired(hashPrefs)) {
            clearCache(key);
        }

        PlayerCareerCache item = mapper.map(key, playerCareer);
        // After a clear no row matches, so -1 comes back and the mapper's order id stays;
        // otherwise the stored row's order id is copied so the saved row keeps it.
        long orderId = getOrderIdOfCachedElement(key, item);
        if(orderId != -1) item.setOrderId(orderId);

        item.save();
        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return playerCareer;
    }

    // Returns -1 when no element with this key and id is cached yet
    private long getOrderIdOfCachedElement(String key, PlayerCareerCache item) {
        PlayerCareerCache cache = queryPlayerCareerCacheElement(key, item.getId());
        if(cache != null) return cache.getOrderId();
        return -1;
    }

    /**
     * Returns the single row matching both key and id, or null when none is stored.
     */
    public PlayerCareerCache queryPlayerCareerCacheElement(String key, long id) {
        Where<PlayerCareerCache> where = new Select()
                .from(PlayerCareerCache.class)
                .where(PlayerCareerCache_Table.key.eq(key));
        where.and(PlayerCareerCache_Table.id.eq(id));

        return where
                .querySingle();
    }

    /**
     * The query runs at call time, not on subscription. A missing row gives an Observable that
     * completes with no item, and only one row is read even if several share the key.
     */
    public Observable<PlayerCareer> queryPlayerCareerCache(String key) {
        PlayerCareerCache cache = new Select()
                .from(PlayerCareerCache.class)
                .where(PlayerCareerCache_Table.key.eq(key))
                .querySingle();

        if (cache == null)  return Observable.empty();

        return Observable.just(mapper.map(cache));
    }

    /**
     * A hashPrefs with no saved time reads as 0, so the gap is huge and it counts as expired.
     * Example: saved at 1,000,000 ms and checked at 1,060,000 ms gives 60,000, exactly one minute,
     * so it is expired.
     */
    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        return System.currentTimeMillis() - lastTime >= DateUtils.MINUTE_IN_MILLIS;
     }

    private void clearCache(String key) {

        new Delete().from(PlayerCareerCache.class)
                .where(PlayerCareerCache_Table.key.eq(key))
                .execute();
    }
}
