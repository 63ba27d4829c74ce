/*
 * Sidebar action that shows the transfers screen for one team, keeping the team tag id and the
 * category id, which its factory fills with the team config's sport id.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.team.TeamTransfersFragment;

public class TeamTransfersSidebarRunner implements IRunner{
    private final long teamTagId;
    private final long categoryId;

    public TeamTransfersSidebarRunner(long teamTagId, long categoryId) {
        this.teamTagId = teamTagId;
        this.categoryId = categoryId;
    }

    @Override
    public void run(IRouter router) {
        router.showFragment(TeamTransfersFragment.newInstance(teamTagId, categoryId));
    }
}
