/*
 * Keeps player stats rows in a local database under a caller-chosen key, with a freshness time
 * saved in default preferences under the MD5 of hashPrefs. cache() deletes the key's rows on
 * refresh or once that time is at least a minute old. It then saves the mapped row, carrying over
 * the order id of a stored row with the same key and id, and records the time.
 * queryPlayerStatCache() reads one row for the key back as the API model.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.db.PlayerStatsCacheMapper;
import ru.pelrorex.modules.storage.model.player.PlayerStatsCache;
import ru.pelrorex.modules.storage.model.player.PlayerStatsCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class PlayerStatsCacheManager {

    private PlayerStatsCacheMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public PlayerStatsCacheManager(Context context, PlayerStatsCacheMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public PlayerStat cache(String key, String hashPrefs, PlayerStat playerStat, boolean refresh) {

        // The check comes before the time is updated at the end of this method; reversing the
        // order would make expiry never fire.
        if (refresh || expired(hashPrefs)) {
            clearCache(key);
        }

        PlayerStatsCache item = mapper.map(key, playerStat);
        // Once the key was just cleared nothing matches and -1 leaves the mapper's order id
        // unchanged; a match makes the saved row keep its earlier order id.
        long orderId = getOrderIdOfCachedElement(key, item);
        if(orderId != -1) item.setOrderId(orderId);

        item.save();
        // This time is what expired() measures from on the next call with the same hashPrefs.
        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return playerStat;
    }

    // Returns -1 when no element with this key and id is cached yet
    private long getOrderIdOfCachedElement(String key, PlayerStatsCache item) {
        PlayerStatsCache cache = queryPlayerStatCacheElement(key, item.getId());
        if(cache != null) return cache.getOrderId();
        return -1;
    }

    /**
     * Filters on both key and id; returns null when no such row is stored.
     */
    public PlayerStatsCache queryPlayerStatCacheElement(String key, long id) {
        Where<PlayerStatsCache> where = new Select()
                .from(PlayerStatsCache.class)
                .where(PlayerStatsCache_Table.key.eq(key));
        where.and(PlayerStatsCache_Table.id.eq(id));

        return where
                .querySingle();
    }

    /**
     * The row is fetched at call time; when it is absent the Observable completes with no item.
     */
    public Observable<PlayerStat> queryPlayerStatCache(String key) {
        PlayerStatsCache cache = new Select()
                .from(PlayerStatsCache.class)
                .where(PlayerStatsCache_Table.key.eq(key))
                .querySingle();

        if (cache == null)  return Observable.empty();

        return Observable.just(mapper.map(cache));
    }

    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        // Example: a gap of 59,999 ms is fresh and one of 60,000 ms is expired; an unsaved
        // hashPrefs reads as 0 and is expired.
        return System.currentTimeMillis() - lastTime >= DateUtils.MINUTE_IN_MILLIS;
     }

    private void clearCache(String key) {

        new Delete().from(PlayerStatsCache.class)
                .where(PlayerStatsCache_Table.key.eq(key))
                .execute();
    }
}
