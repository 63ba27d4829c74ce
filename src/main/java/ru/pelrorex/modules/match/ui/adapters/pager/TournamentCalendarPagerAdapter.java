/*
 * Provides the results and fixtures tabs of a tournament calendar, each a
 * TournamentCalendarNestedFragment built from the current params and a mode string. Titles are
 * looked up by position in MatchesTabs, so the enum order has to follow getItem's switch. params
 * is read only when a page is created, so setParams applies only to pages created after it.
 */
package ru.pelrorex.modules.match.ui.adapters.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentCalendarNestedFragment;

public class TournamentCalendarPagerAdapter extends FragmentStatePagerAdapter {

    private final Context ctx;
    /**
     * Null until setParams is called; it is passed unchanged into every fragment created
     * afterwards.
     */
    private TournamentStatsParams params;

    private enum MatchesTabs {
        RESULTS(R.string.results),
        FIXTURES(R.string.fixtures);

        public final int nameRes;

        MatchesTabs(int nameRes) {
            this.nameRes = nameRes;
        }

        public static MatchesTabs byPosition(int position) {
            // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
            return values()[position];
        }
    }

    public TournamentCalendarPagerAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        this.ctx = ctx;
    }

    @Override public Fragment getItem(int position) {
        switch (position) {
            // Position 0 gives the results tab and 1 gives the fixtures tab, matching the enum
            // order used for titles.
            case 0: return TournamentCalendarNestedFragment.newInstance(params, "results");
            case 1: return TournamentCalendarNestedFragment.newInstance(params, "fixtures");
            default:return null;
        }
    }

    @Override public int getCount() {
        // Two pages, matching both the switch cases and the enum constants.
        return 2;
    }

    @Override public CharSequence getPageTitle(int position) {
        return ctx.getString(MatchesTabs.byPosition(position).nameRes);
    }

    public void setParams(TournamentStatsParams params) {
        this.params = params;
    }
}
