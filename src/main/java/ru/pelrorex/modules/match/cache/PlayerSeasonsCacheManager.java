/*
 * Caches player seasons as one row per season under a key, updating rows that already exist and
 * inserting the rest. It never deletes rows, so seasons absent from a later list stay stored.
 * Freshness is a time saved under the MD5 of hashPrefs with a one-hour limit; cacheSeasons does
 * not check it, so callers call expired() themselves. querySeasons builds the key from a player
 * id, so the caller must pass that same key when caching.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.player.PlayerSeason;
import ru.pelrorex.modules.match.db.PlayerSeasonsMapper;
import ru.pelrorex.modules.storage.model.player.PlayerSeasonCache;
import ru.pelrorex.modules.storage.model.player.PlayerSeasonCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class PlayerSeasonsCacheManager {

    private PlayerSeasonsMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public PlayerSeasonsCacheManager(PlayerSeasonsMapper mapper, Context context) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public List<PlayerSeason> cacheSeasons(String key, String hashPrefs, List<PlayerSeason> playerSeasons) {

        // Each mapped row goes through upsert, so caching the same seasons twice updates them
        // rather than adding copies.
        CollectionUtils.perform(mapper.mapSeasonsCache(key, playerSeasons), PlayerSeasonsCacheManager.this::upsert);

        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return playerSeasons;
    }

    public Observable<List<PlayerSeason>> querySeasons(long playerId) {

        // Example: player id 42 gives "player_seasons_cache_42"; Locale.US keeps the digits ASCII
        // whatever the device locale.
        final String key = String.format(Locale.US, "player_seasons_cache_%d", playerId);

            List<PlayerSeasonCache> seasonCaches = new Select()
                    .from(PlayerSeasonCache.class)
                    .where(PlayerSeasonCache_Table.key.eq(key))
                    .queryList();

            // No rows for the key gives an Observable that completes without emitting.
            if (seasonCaches.isEmpty()) {
                return Observable.empty();
            }

               return Observable.just(mapper.mapSeasons(seasonCaches));
    }

    private void upsert(PlayerSeasonCache seasonCache) {
        // exists() decides between update and save, so a row matching a stored one is updated in
        // place.
        if(seasonCache.exists()) {
            seasonCache.update();
        } else {
            seasonCache.save();
        }
    }

    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        // Example: saved at 0 ms and checked at 3,600,000 ms is exactly one hour, so it is
        // expired; a never-saved hashPrefs reads as 0 and is always expired.
        return System.currentTimeMillis() - lastTime >= DateUtils.HOUR_IN_MILLIS;
     }
}
