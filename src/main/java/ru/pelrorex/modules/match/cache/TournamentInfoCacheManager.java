/*
 * Caches tournament info under a caller-chosen key, with the current time saved in default
 * preferences under the MD5 of hashPrefs. When refresh is set or that time is a minute or more
 * old, the key's rows are deleted before the new mapped row is saved. Reads return the stored row
 * mapped back to the API model, or an empty Observable.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.db.TournamentInfoCacheMapper;
import ru.pelrorex.modules.storage.model.match.TournamentInfoCache;
import ru.pelrorex.modules.storage.model.match.TournamentInfoCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TournamentInfoCacheManager {

    private TournamentInfoCacheMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TournamentInfoCacheManager(Context context, TournamentInfoCacheMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public TournamentInfo cache(String key, String hashPrefs, boolean refresh, TournamentInfo tournamentInfo) {

        // The check happens before the time is updated below, so it reflects the last write.
        if (refresh || expired(hashPrefs)) {
            clearCache(key);
        }

        // Between clears, repeated calls within a minute keep adding rows under the same key.
        mapper.map(key, tournamentInfo).save();
        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return tournamentInfo;
    }

    /**
     * The query runs at call time; only one row is read even if several share the key.
     */
    public Observable<TournamentInfo> queryTournamentInfoCache(String key) {
        TournamentInfoCache cache = new Select()
                .from(TournamentInfoCache.class)
                .where(TournamentInfoCache_Table.key.eq(key))
                .querySingle();

        if (cache == null)  return Observable.empty();

        return Observable.just(mapper.map(cache));
    }

    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        // Example: saved at 5,000 ms and checked at 64,999 ms gives 59,999, which is fresh; any
        // unsaved hashPrefs reads as 0 and is expired.
        return System.currentTimeMillis() - lastTime >= DateUtils.MINUTE_IN_MILLIS;
    }

    private void clearCache(String key) {

        new Delete().from(TournamentInfoCache.class)
                .where(TournamentInfoCache_Table.key.eq(key))
                .execute();
    }
}
