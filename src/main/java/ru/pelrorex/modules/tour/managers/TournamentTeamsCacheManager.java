package ru.pelrorex.modules.tour.managers;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache_Table;
import ru.pelrorex.modules.tour.api.model.TournamentTable;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;

/**
 * Keeps the tournament tables of the tour in the database under a key, and the time of the last
 * write under a second key in preferences; a table written a minute ago or earlier is expired.
 */
public class TournamentTeamsCacheManager {

    /**
     * 60000 ms is one minute. Since expired() compares with >=, a table written exactly 60000 ms
     * ago already counts as expired.
     */
    private static final long EXPIRY_TIME = 60000;

    private TournamentTableMapper mapper;
    private PreferencesAdapter prefs;

    @Inject
    public TournamentTeamsCacheManager(TournamentTableMapper mapper, Context ctx) {
        this.mapper = mapper;
        this.prefs = PreferencesAdapter.forDefault(ctx);
    }

    /**
     * Replaces the table kept under key, with its rows, and returns the table unchanged.
     */
    public TournamentTable cacheTable(String key, String timeKey, TournamentTable table) {
        // Every row under key is removed before the new one is saved, so that querySingle in
        // queryTournamentTableCache finds only the latest table.
        List<TournamentTableCache> old = new Select().from(TournamentTableCache.class)
                .where(TournamentTableCache_Table.key.eq(key))
                .queryList();
        CollectionUtils.perform(old, TournamentTableCache::delete);
        mapper.map(key, table).save();
        // The time is written only after the save, so an exception while saving leaves the
        // previous time in place.
        prefs.put(timeKey, System.currentTimeMillis());
        return table;
    }

    /**
     * Emits nothing when no table is kept under key.
     */
    public Observable<TournamentTable> queryTournamentTableCache(String key) {
        // fromCallable runs the query on subscription, on the subscribing scheduler.
        return Observable.fromCallable(() -> new Select().from(TournamentTableCache.class)
                .where(TournamentTableCache_Table.key.eq(key))
                .querySingle())
                .filter(cache -> cache != null)
                .map(mapper::map);
    }

    /**
     * A time key never written reads as 0, so it is expired.
     */
    public boolean expired(String timeKey) {
        // For example, a table written at 1000 and checked at 61000 gives 60000, which is expired.
        return System.currentTimeMillis() - prefs.get(timeKey, 0L) >= EXPIRY_TIME;
    }
}
