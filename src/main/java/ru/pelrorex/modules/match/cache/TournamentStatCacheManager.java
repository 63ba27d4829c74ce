/*
 * Caches tournament stats for a season under a caller-chosen key. The current time is saved in
 * default preferences under the MD5 of hashPrefs, and a refresh or a time five or more minutes old
 * clears the key's rows before the mapped row is saved. Reading is deferred: the query runs on
 * subscription and the found row is mapped back to the API model.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.db.TournamentStatMapper;
import ru.pelrorex.modules.storage.model.TournamentStatCache;
import ru.pelrorex.modules.storage.model.TournamentStatCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TournamentStatCacheManager {

    private TournamentStatMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TournamentStatCacheManager(TournamentStatMapper mapper, Context context) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public TournamentStat cacheStat(String key, String hashPrefs, boolean refresh, TournamentStat stat, long seasonId) {

        if (refresh || expired(hashPrefs)) {
            clearCache(key);
        }

        mapper.map(key, stat, seasonId).save();

        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return stat;
    }

    public Observable<TournamentStat> queryTournamentStatCache(String key) {
        // Unlike the other readers, fromCallable delays the database query until subscription, so
        // it runs on whatever scheduler subscribes, and a query failure arrives as onError.
        return Observable.fromCallable(
                        () -> new Select()
                                .from(TournamentStatCache.class)
                                .where(TournamentStatCache_Table.key.eq(key))
                                .<TournamentStatCache>querySingle()
                ).flatMap(
                cache -> {
                    // Turns a null result into completion without an item, so the mapper below
                    // never receives null.
                    if (cache != null) {
                        return Observable.just(cache);
                    } else {
                        return Observable.empty();
                    }
                }
        ).map(mapper::map);
    }

    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        // Example: saved at 0 ms and checked at 300,000 ms is expired, while 299,999 ms is still
        // fresh; a never-saved hashPrefs reads as 0 and is expired.
        return System.currentTimeMillis() - lastTime >= 300000L; // 5 min
     }

    private void clearCache(String key) {

        new Delete().from(TournamentStatCache.class)
                .where(TournamentStatCache_Table.key.eq(key))
                .execute();
    }
}
