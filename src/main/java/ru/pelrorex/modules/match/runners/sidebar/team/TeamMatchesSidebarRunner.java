/*
 * Sidebar action that shows the matches screen for one team; its factory fills the category slot
 * with the team config's sport id.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.team.TeamMatchesFragment;

public class TeamMatchesSidebarRunner implements IRunner {
    private final long teamTagId;
    private final long teamCategoryId;

    public TeamMatchesSidebarRunner(long teamTagId, long teamCategoryId) {
        this.teamTagId = teamTagId;
        this.teamCategoryId = teamCategoryId;
    }

    @Override
    public void run(IRouter router) {
        // newInstance is reached through the fragment's Companion object rather than as a plain
        // static call.
        router.showFragment(TeamMatchesFragment.Companion.newInstance(teamTagId, teamCategoryId, false));
    }
}
