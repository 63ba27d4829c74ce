/*
 * Fragment that only reports the team transfers sidebar title; newInstance creates it without
 * setting any arguments.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.match.R;

public class TeamTransfersFragment extends BaseFragment{

    public static TeamTransfersFragment newInstance(long id, long categoryId) {
        TeamTransfersFragment fragment = new TeamTransfersFragment();
        return fragment;
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_team_transfers;
    }
}
