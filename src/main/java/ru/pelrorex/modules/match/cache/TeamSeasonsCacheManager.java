/*
 * Caches team seasons as one row each under a key, updating stored rows and inserting new ones,
 * and never deletes. cacheSeasons records the time under the MD5 of hashPrefs but does not itself
 * test expiry, so callers check expired(). querySeasons derives the key from the team id, so the
 * same key text must have been used when caching.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.team.TeamSeason;
import ru.pelrorex.modules.match.db.TeamSeasonsMapper;
import ru.pelrorex.modules.storage.model.TeamSeasonCache;
import ru.pelrorex.modules.storage.model.TeamSeasonCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TeamSeasonsCacheManager {

    private TeamSeasonsMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TeamSeasonsCacheManager(TeamSeasonsMapper mapper, Context context) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public List<TeamSeason> cacheSeasons(String key, String hashPrefs, List<TeamSeason> teamSeasons) {

        // Each mapped row is upserted, so repeating the same seasons does not add duplicate rows.
        CollectionUtils.perform(mapper.mapSeasonsCache(key, teamSeasons), TeamSeasonsCacheManager.this::upsert);

        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return teamSeasons;
    }

    public Observable<List<TeamSeason>> querySeasons(long teamId) {

        // Example: team id 7 gives "team_seasons_cache_7"; Locale.US keeps the digits ASCII.
        final String key = String.format(Locale.US, "team_seasons_cache_%d", teamId);

            List<TeamSeasonCache> seasonCaches = new Select()
                    .from(TeamSeasonCache.class)
                    .where(TeamSeasonCache_Table.key.eq(key))
                    .queryList();

            // With no stored rows the Observable completes without emitting.
            if (seasonCaches.isEmpty()) {
                return Observable.empty();
            }

               return Observable.just(mapper.mapSeasons(seasonCaches));
    }

    private void upsert(TeamSeasonCache seasonCache) {
        // Chooses update for a row that exists() already and save for a new one.
        if(seasonCache.exists()) {
            seasonCache.update();
        } else {
            seasonCache.save();
        }
    }

    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        // The limit is one minute; a missing time reads as 0, which is always expired.
        return System.currentTimeMillis() - lastTime >= DateUtils.MINUTE_IN_MILLIS;
     }
}
