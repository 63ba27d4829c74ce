/*
 * Provides two tabs of team matches, results first and fixtures second. Each tab is a
 * TeamMatchesNestedFragment built from the current params, a mode string and the isTeamActivity
 * flag. Tab titles come from the MatchesTabs constant at the same position, so the enum order must
 * match getItem's switch. params is read only when getItem creates a fragment, so setParams
 * affects only pages created after it.
 */
package ru.pelrorex.modules.match.ui.adapters.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.sources.params.TeamStatsParams;
import ru.pelrorex.modules.match.ui.fragments.team.TeamMatchesNestedFragment;

public class TeamMatchesPagerAdapter extends FragmentStatePagerAdapter {

    private final Context ctx;
    /**
     * Read each time a page fragment is created; null until setParams is called.
     */
    private TeamStatsParams params;
    private boolean isTeamActivity;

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

    public TeamMatchesPagerAdapter(Context ctx, FragmentManager fm, boolean isTeamActivity) {
        super(fm);
        this.ctx = ctx;
        this.isTeamActivity = isTeamActivity;
    }

    @Override public Fragment getItem(int position) {
        switch (position) {
            // The "results" and "fixtures" strings select the mode of each nested fragment.
            case 0: return TeamMatchesNestedFragment.newInstance(params, "results", isTeamActivity);
            case 1: return TeamMatchesNestedFragment.newInstance(params, "fixtures", isTeamActivity);
            default: return null;
        }
    }

    @Override public int getCount() {
        // Two pages, matching both the switch cases and the enum constants.
        return 2;
    }

    @Override public CharSequence getPageTitle(int position) {
        return ctx.getString(MatchesTabs.byPosition(position).nameRes);
    }

    public void setParams(TeamStatsParams params) {
        this.params = params;
    }
}
