/*
 * Sidebar action that opens a team's table screen, picking the hockey layout when the stored
 * category id counts as hockey and the general layout otherwise.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.team.TeamTableFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamTableHockeyFragment;

public class TeamTableSidebarRunner implements IRunner {
    private final long teamTagId;
    private final long teamCategoryId;

    public TeamTableSidebarRunner(long teamTagId, long teamCategoryId) {
        this.teamTagId = teamTagId;
        this.teamCategoryId = teamCategoryId;
    }

    @Override
    public void run(IRouter router) {
        // The factory passes the config's sport id as teamCategoryId, so this check branches on
        // the team's sport; both branches hand the fragment the same two ids.
        if (Categories.isHockey(teamCategoryId)) {
            router.showFragment(TeamTableHockeyFragment.newInstance(teamTagId, teamCategoryId));
        } else {
            router.showFragment(TeamTableFragment.newInstance(teamTagId, teamCategoryId));
        }
    }
}
