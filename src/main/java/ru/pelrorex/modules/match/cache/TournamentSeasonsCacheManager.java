/*
 * Caches a tournament's season list as a single row holding parallel id and name lists, under a
 * caller-chosen key. A time saved under the MD5 of hashPrefs marks freshness; on refresh or after
 * a minute the key's rows are deleted before saving. Reads rebuild the season list from the one
 * stored row.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.storage.model.match.TournamentSeasonsCache;
import ru.pelrorex.modules.storage.model.match.TournamentSeasonsCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TournamentSeasonsCacheManager {

    private TournamentSeasonsCacheMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TournamentSeasonsCacheManager(Context context, TournamentSeasonsCacheMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public List<BaseSeason> cacheSeasons(String key, String hashPrefs, boolean refresh, List<BaseSeason> seasons, long tournamentId) {

        // Testing expiry before the time is rewritten lets the previous write's time decide the
        // clear.
        if (refresh || expired(hashPrefs)) {
            clearCache(key);
        }

        // The whole list becomes one row, so each call saves one row however many seasons there
        // are.
        mapper.map(key, seasons, tournamentId).save();
        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return seasons;
    }

    /**
     * A missing row gives an empty Observable; an empty stored list comes back as an empty list.
     */
    public Observable<List<BaseSeason>> queryTournamentSeasonsCache(String key) {
        TournamentSeasonsCache cache = new Select()
                .from(TournamentSeasonsCache.class)
                .where(TournamentSeasonsCache_Table.key.eq(key))
                .querySingle();

        if (cache == null)  return Observable.empty();

        return Observable.just(mapper.map(cache));
    }

    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        // A hashPrefs with no saved time reads as 0 and is always expired.
        return System.currentTimeMillis() - lastTime >= DateUtils.MINUTE_IN_MILLIS;
     }

    private void clearCache(String key) {

        new Delete().from(TournamentSeasonsCache.class)
                .where(TournamentSeasonsCache_Table.key.eq(key))
                .execute();
    }
}
