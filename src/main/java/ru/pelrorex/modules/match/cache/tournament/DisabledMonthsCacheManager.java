/*
 * Caches, for each season, the month numbers marked as disabled, stored as one comma-joined string
 * in a DisabledMonthsCache row. The write time is kept in preferences under the md5 of
 * "key_disabled_months_last_cache_time_<seasonId>". cache deletes the season's rows only once the
 * previous stamp is an hour old, queryDisabledMonth parses the string back into integers, and
 * expired performs the hour check.
 */
package ru.pelrorex.modules.match.cache.tournament;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentDisabledMonthResponse;
import ru.pelrorex.modules.storage.model.tournament.DisabledMonthsCache;
import ru.pelrorex.modules.storage.model.tournament.DisabledMonthsCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class DisabledMonthsCacheManager {

    private final PreferencesAdapter prefs;

    @Inject
    public DisabledMonthsCacheManager(Context context) {
        prefs = PreferencesAdapter.forDefault(context);
    }

    /**
     * While the stamp is still fresh, the old rows are kept and the new row is saved alongside
     * them. The response is returned unchanged after the stamp is written.
     */
    public TournamentDisabledMonthResponse cache(TournamentDisabledMonthResponse response, long seasonId) {
        String type = String.format(Locale.US, "key_disabled_months_last_cache_time_%d", seasonId);
        if (expired(type)) {
            clearCache(seasonId);
        }

        // Joins with "," as the divider; queryDisabledMonth splits on the same divider, so the two
        // must stay in step.
        String disabledMonths = StringUtils.concatThroughDivider(",", response.getDisabledMonths());
        DisabledMonthsCache disabledMonthsCache = new DisabledMonthsCache();
        disabledMonthsCache.setSeasonId(seasonId);
        disabledMonthsCache.setDisabledMonths(disabledMonths);

        disabledMonthsCache.save();

        // metadata
        prefs.put(StringUtils.md5(type), System.currentTimeMillis());
        return response;
    }

    /**
     * fromCallable defers the query until subscription, and the int seasonId is widened to long to
     * match the column. With no row, the Observable emits a response with an empty list rather
     * than nothing.
     */
    public Observable<TournamentDisabledMonthResponse> queryDisabledMonth(int seasonId) {
        return Observable.fromCallable(() -> {
            DisabledMonthsCache response = new Select()
                    .from(DisabledMonthsCache.class)
                    .where(DisabledMonthsCache_Table.seasonId.eq((long) seasonId))
                    .querySingle();

            List<Integer> disabledMonths = new ArrayList<>();

            if (response != null) {
                String disabledMonthsString = response.getDisabledMonths();
                List<String> months = StringUtils.separateWithDivider(",", disabledMonthsString);
                for (String month : months) {
                    // Each part must parse as an integer; otherwise Integer.valueOf throws
                    // NumberFormatException and the Observable ends with that error.
                    disabledMonths.add(Integer.valueOf(month));
                }
            }

            return new TournamentDisabledMonthResponse(disabledMonths);

        });
    }

    /**
     * The window is one hour, 3,600,000 ms. An unset stamp reads as 0, so a season never cached is
     * expired. Example: stamped at 5,000,000 ms, the cache stays fresh until 8,599,999 and expires
     * at 8,600,000.
     */
    public boolean expired(String type) {
        long lastCacheTime = prefs.get(StringUtils.md5(type), 0l);
        final long diff = TimeUnit.MINUTES.toMillis(60);
        return System.currentTimeMillis() - lastCacheTime >= diff;
    }

    /**
     * Removes every row for the season, whatever months it held.
     */
    private void clearCache(long seasonId) {
        new Delete().from(DisabledMonthsCache.class).where(DisabledMonthsCache_Table.seasonId.eq(seasonId)).execute();
    }
}
