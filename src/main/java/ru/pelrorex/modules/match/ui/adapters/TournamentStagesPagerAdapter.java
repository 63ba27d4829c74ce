/*
 * Provides the two tabs of a tournament's stages: position 0 holds the group stage table and
 * position 1 the playoff fragment, with titles read from string resources. The table is keyed by
 * the tournament tag id and the playoff fragment by the tournament id, and both also get the sport
 * id. As a state pager adapter, it lets its pages be destroyed and later recreated with their
 * saved state.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentTableFragment;
import ru.pelrorex.modules.playoff.ui.fragments.PlayoffFragment;

public class TournamentStagesPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final long tournId;
    private final long tournTagId;
    private final long sportId;

    public TournamentStagesPagerAdapter(FragmentManager fragmentManager, Context context, long tournId, long tournTagId, long sportId) {
        super(fragmentManager);
        this.context = context;
        this.tournId = tournId;
        this.tournTagId = tournTagId;
        this.sportId = sportId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TournamentTableFragment.newInstance(tournTagId, sportId);
            case 1:
                return PlayoffFragment.newInstance(tournId, sportId);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, so getItem and getPageTitle are only asked for positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.tournament_tab_group_stage);
            case 1:
                return context.getString(R.string.tournament_tab_playoff);
            default:
                return "";
        }
    }
}
