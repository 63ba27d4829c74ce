/*
 * Caches team info under a caller-chosen key and maps the stored row back to the API model on
 * read. Freshness is the current time saved in default preferences under the MD5 of hashPrefs,
 * with a one-minute limit. On refresh or expiry, clearing removes the key's rows from the team
 * info, team matches and command tables together, while this class itself saves one team info
 * object per call.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.db.TeamInfoCacheMapper;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.storage.model.feed.CommandCache;
import ru.pelrorex.modules.storage.model.feed.CommandCache_Table;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache_Table;
import ru.pelrorex.modules.storage.model.feed.TeamInfoMatchesCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoMatchesCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TeamInfoCacheManager {

    private TeamInfoCacheMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TeamInfoCacheManager(Context context, TeamInfoCacheMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    public TeamInfo cache(String key, String hashPrefs, boolean refresh, TeamInfo teamInfo) {

        // Runs before the time is rewritten so the previous write's time decides whether to clear.
        if (refresh || expired(hashPrefs)) {
            clearCache(key);
        }

        // The time is recorded only after the save returns.
        mapper.map(key, teamInfo).save();
        prefs.put(StringUtils.md5(hashPrefs), System.currentTimeMillis());

        return teamInfo;
    }

    /**
     * Reads only the team info table; the query runs when called, and a missing row gives an empty
     * Observable.
     */
    public Observable<TeamInfo> queryTeamInfoCache(String key) {
        TeamInfoCache cache = new Select()
                .from(TeamInfoCache.class)
                .where(TeamInfoCache_Table.key.eq(key))
                .querySingle();

        if (cache == null)  return Observable.empty();

        return Observable.just(mapper.map(cache));
    }

    public boolean expired(String hashPrefs) {
        long lastTime = prefs.get(StringUtils.md5(hashPrefs), 0L);
        // A never-saved hashPrefs reads as 0 and so is always expired.
        return System.currentTimeMillis() - lastTime >= DateUtils.MINUTE_IN_MILLIS;
     }

    private void clearCache(String key) {

        // All three deletes use the same key, so rows for one key are cleared from every table
        // here at once.
        new Delete().from(TeamInfoCache.class)
                .where(TeamInfoCache_Table.key.eq(key))
                .execute();

        new Delete().from(TeamInfoMatchesCache.class)
                .where(TeamInfoMatchesCache_Table.key.eq(key))
                .execute();

        new Delete().from(CommandCache.class)
                .where(CommandCache_Table.key.eq(key))
                .execute();
    }
}
