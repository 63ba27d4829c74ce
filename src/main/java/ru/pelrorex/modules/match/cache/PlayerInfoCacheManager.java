/*
 * Stores one mapped player info row per call under a caller-chosen key. It tracks freshness by
 * saving the current time in default preferences under the MD5 of hashPrefs. On refresh, or when
 * that time is a minute or more old, all rows for the key are deleted before the new one is saved.
 * Reads map the stored row back to the API model.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.db.PlayerInfoCacheMapper;
import ru.pelrorex.modules.storage.model.feed.PlayerInfoCache;
import ru.pelrorex.modules.storage.model.feed.PlayerInfoCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class PlayerInfoCacheManager {

    private PlayerInfoCacheMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public PlayerInfoCacheManager(Context context, PlayerInfoCacheMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public PlayerInfo cache(String key, String hashPrefs, boolean refresh, PlayerInfo playerInfo) {

        // The expiry test runs before the new time is written below, so it sees the previous
        // write's time.
        if (refresh || expired(hashPrefs)) {
            clearCache(key);
        }

        // The time is saved only after the row is saved, so a failed save leaves the old time in
        // place.
        mapper.map(key, playerInfo).save();
        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return playerInfo;
    }

    /**
     * The database is read when this is called, not when subscribed; with no row the Observable
     * just completes.
     */
    public Observable<PlayerInfo> queryPlayerInfoCache(String key) {
        PlayerInfoCache cache = new Select()
                .from(PlayerInfoCache.class)
                .where(PlayerInfoCache_Table.key.eq(key))
                .querySingle();

        if (cache == null)  return Observable.empty();

        return Observable.just(mapper.map(cache));
    }

    /**
     * A missing time defaults to 0, so a never-written hashPrefs always counts as expired.
     */
    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        return System.currentTimeMillis() - lastTime >= DateUtils.MINUTE_IN_MILLIS;
     }

    private void clearCache(String key) {

        new Delete().from(PlayerInfoCache.class)
                .where(PlayerInfoCache_Table.key.eq(key))
                .execute();
    }
}
