/*
 * Sidebar action that opens the team tab screen for one team; the favourite-team factory builds it
 * from the first stored favourite and the tournament config's sport id.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import android.content.Context;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.team.TeamTabFragment;

public class FavouriteTeamSidebarRunner implements IRunner {
    private final long tagId;
    private final long sportId;
    private final String teamName;
    private final Context context;

    public FavouriteTeamSidebarRunner(long tagId, long sportId, String teamName, Context context) {
        this.tagId = tagId;
        this.sportId = sportId;
        this.teamName = teamName;
        this.context = context;
    }


    @Override
    public void run(IRouter router) {
        // Only tagId and sportId reach the fragment; every other argument is a fixed literal
        // passed straight to newInstance.
        router.showFragment(TeamTabFragment.newInstance(tagId, sportId, false, 0, false, 0, true));
    }
}
