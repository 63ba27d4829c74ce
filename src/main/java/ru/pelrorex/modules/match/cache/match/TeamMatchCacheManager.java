/*
 * Caches a team's matches for a season in the database and records when they were last written.
 * Rows share the key "team_matches_cache_<teamId>_<seasonId>", so team 12 and season 3 give
 * "team_matches_cache_12_3". The md5 of that same string is the preference key that holds the
 * timestamp. cache writes the rows and the stamp, readFromCache reads the rows back through
 * TeamMatchMapper, and expired checks the stamp against a one-minute window.
 */
package ru.pelrorex.modules.match.cache.match;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.team.matches.TeamMatch;
import ru.pelrorex.modules.match.db.TeamMatchMapper;
import ru.pelrorex.modules.storage.model.match.TeamMatchCache;
import ru.pelrorex.modules.storage.model.match.TeamMatchCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TeamMatchCacheManager {

    private TeamMatchMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TeamMatchCacheManager(Context context, TeamMatchMapper mapper) {
        this.mapper = mapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    /**
     * Saves each entry without deleting rows already under the key, then stamps the time even when
     * the list is empty.
     */
    public void cache(List<TeamMatch> entries, long teamId, long seasonId) {
        // Locale.US keeps the digits ASCII whatever the device locale, so the same ids always
        // produce the same key.
        final String key = String.format(Locale.US, "team_matches_cache_%1$d_%2$d", teamId, seasonId);
        for (TeamMatch entry : entries) {
            mapper.map(key, entry).save();
        }

        prefs.put(getPrefsKey(teamId, seasonId), System.currentTimeMillis());
    }

    public Observable<List<TeamMatch>> readFromCache(long teamId, long seasonId, long tournamentId) {
        final String key = String.format(Locale.US, "team_matches_cache_%1$d_%2$d", teamId, seasonId);
        // fromCallable defers the query until subscription, and the mapper converts the row list
        // afterwards.
        return Observable.fromCallable(() -> readMatchCache(key, tournamentId)).map(mapper::map);
    }

    /**
     * Always filters by key. A tournamentId of 0 means no tournament filter; any other value is
     * narrowed to int and added as a second condition joined with AND.
     */
    private List<TeamMatchCache> readMatchCache(String key, long tournamentId) {
        List<SQLOperator> operators = new ArrayList<>();
        operators.add(TeamMatchCache_Table.key.eq(key));
        if (tournamentId != 0) {
            operators.add(TeamMatchCache_Table.tournamentId.eq((int) tournamentId));
        }
        Where<TeamMatchCache> where = new Select()
                .from(TeamMatchCache.class)
                .where();

        where.andAll(operators);

        return where.queryList();
    }


    /**
     * An unset stamp reads as 0, so a team and season pair that was never cached counts as
     * expired.
     */
    public boolean expired(long teamId, long seasonId) {
        long lastCacheTime = prefs.get(getPrefsKey(teamId, seasonId), 0l);
        final long diff = DateUtils.MINUTE_IN_MILLIS;
        return System.currentTimeMillis() - lastCacheTime >= diff;
    }

    /**
     * Must keep the same format as the row key in cache and readFromCache, so the stamp belongs to
     * the same team and season pair.
     */
    private String getPrefsKey(long teamId, long seasonId) {
        return StringUtils.md5(String.format(Locale.US, "team_matches_cache_%1$d_%2$d", teamId, seasonId));
    }
}
