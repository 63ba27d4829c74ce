/*
 * Sidebar action that shows the statistics screen for one team, keeping the team tag id and the
 * category id, which its factory fills with the team config's sport id.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.team.TeamStatsFragment;

public class TeamStatsSidebarRunner implements IRunner{
    private final long teamTagId;
    private final long teamCategoryId;

    public TeamStatsSidebarRunner(long teamTagId, long teamCategoryId) {
        this.teamTagId = teamTagId;
        this.teamCategoryId = teamCategoryId;
    }

    @Override
    public void run(IRouter router) {
        router.showFragment(TeamStatsFragment.newInstance(teamTagId, teamCategoryId, false));
    }
}
