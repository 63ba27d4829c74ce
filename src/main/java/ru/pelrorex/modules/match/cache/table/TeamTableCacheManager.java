/*
 * Stores a team's table as a TournamentTableCache row and stamps the write time in preferences,
 * keyed by the table's id. cacheTable replaces the rows for a given key, queryTable reads back the
 * row whose key is "team_table_cache_<id>", and expired compares a stamp with a one-minute window.
 * TeamTableMapper converts between the API model and the entity.
 */
package ru.pelrorex.modules.match.cache.table;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.db.TeamTableMapper;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TeamTableCacheManager {

    private TeamTableMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TeamTableCacheManager(TeamTableMapper dbflowMapper, Context context) {
        mapper = dbflowMapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    /**
     * Deletes existing rows for the key first, so each key holds one saved table. The stamp is
     * keyed by table.getId(), not by the key.
     */
    public TournamentTable cacheTable(String key, TournamentTable table) {
        // cache
        clearCache(key);
        mapper.mapTableCache(key, table).save();

        // metadata
        prefs.put(getPrefsKey(table.getId()), System.currentTimeMillis());
        return table;
    }

    /**
     * Finds a row only if cacheTable was given a key in this same format for this id. The query
     * runs at call time, and the Observable emits nothing when no row matches.
     */
    public Observable<TournamentTable> queryTable(long id) {
        final String key = String.format(Locale.US,"team_table_cache_%d", id);
        TournamentTableCache response = new Select()
                .from(TournamentTableCache.class)
                .where(TournamentTableCache_Table.key.eq(key))
                .querySingle();

        if (response == null)
            return Observable.empty();

        return Observable.just(mapper.mapTable(response));
    }

    private String getPrefsKey(long id) {
        return StringUtils.md5(String.format(Locale.US, "key_team_table_last_cache_time_%d", id));
    }

    /**
     * Hashes its argument with md5, so it matches the stamp from cacheTable only when passed the
     * unhashed "key_team_table_last_cache_time_<id>" string. A missing stamp counts as 0, so such
     * a key is always expired.
     */
    public boolean expired(String cacheTimeKey) {
        long lastCacheTime = prefs.get(StringUtils.md5(cacheTimeKey), 0l);
        final long diff = DateUtils.MINUTE_IN_MILLIS;
        return System.currentTimeMillis() - lastCacheTime >= diff;
    }

    private void clearCache(String key) {
        new Delete()
                .from(TournamentTableCache.class)
                .where(TournamentTableCache_Table.key.eq(key))
                .execute();
    }
}
