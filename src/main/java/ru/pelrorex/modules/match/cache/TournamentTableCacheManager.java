/*
 * Stores one tournament table per string key in the database and records, per type string, when it
 * was last written, so callers can decide whether to refetch. cacheTable saves the table through
 * TournamentTableMapper and stamps the time in preferences under the md5 of the type.
 * queryTournamentTableCache reads the row back, and expired compares the stamp with a one-minute
 * window.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.storage.model.match.TournamentSeasonsCache;
import ru.pelrorex.modules.storage.model.match.TournamentSeasonsCache_Table;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TournamentTableCacheManager {

    private TournamentTableMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TournamentTableCacheManager(TournamentTableMapper dbflowMapper, Context context) {
        mapper = dbflowMapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    /**
     * Old rows for the key are deleted only when forceUpdate is set or the type's stamp has
     * expired; otherwise the new row is saved without clearing first. The stamp is written after
     * the save, and the same table object is returned, so the call can sit inside a mapping step.
     */
    public TournamentTable cacheTable(String key, String type, boolean forceUpdate, TournamentTable table) {
        // cache
        if (forceUpdate || expired(type)) {
            clearCache(key);
        }
        mapper.map(key, table).save();

        // metadata
        prefs.put(StringUtils.md5(type), System.currentTimeMillis());
        return table;
    }

    /**
     * The query runs at call time, not on subscription, and the Observable emits nothing when no
     * row has this key.
     */
    public Observable<TournamentTable> queryTournamentTableCache(String key) {
        TournamentTableCache response = new Select()
                .from(TournamentTableCache.class)
                .where(TournamentTableCache_Table.key.eq(key))
                .querySingle();

        if (response == null)
            return Observable.empty();

        return Observable.just(mapper.map(response));
    }

    /**
     * A missing stamp defaults to 0, so a type that was never cached is always expired. Example:
     * stamped at 1,000,000 ms, the cache is fresh up to 1,059,999 and expired from 1,060,000 on.
     */
    public boolean expired(String type) {
        long lastCacheTime = prefs.get(StringUtils.md5(type), 0l);
        final long diff = DateUtils.MINUTE_IN_MILLIS;
        return System.currentTimeMillis() - lastCacheTime >= diff;
    }

    /**
     * Deletes table cache rows with this key.
     */
    private void clearCache(String key) {
        new Delete()
                .from(TournamentTableCache.class)
                .where(TournamentTableCache_Table.key.eq(key))
                .execute();
    }
}
