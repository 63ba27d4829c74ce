/*
 * Sidebar action that shows the line-up screen for one team, keeping the team tag id and the id
 * its factory supplies as category, which is the team config's sport id.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.team.TeamLineUpFragment;

public class TeamLineUpSidebarRunner implements IRunner {
    private final long teamTagId;
    private final long categoryId;

    public TeamLineUpSidebarRunner(long teamTagId, long categoryId) {
        this.teamTagId = teamTagId;
        this.categoryId = categoryId;
    }

    @Override
    public void run(IRouter router) {
        router.showFragment(TeamLineUpFragment.newInstance(teamTagId, categoryId, false));
    }
}
