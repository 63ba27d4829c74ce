package ru.pelrorex.modules.match.legacy.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.match.legacy.ui.fragments.MatchCenterFragment;

/**
 * The sidebar item opening the match centre; its config is not read.
 */
public class MatchCenterSidebarRunnerFactory implements ISidebarRunnerFactory {

    @Override
    public IRunner build(SidebarItemConfig item) {
        // Builds a new fragment on each run, so no fragment state is shared between openings.
        return router -> router.showFragment(new MatchCenterFragment());
    }
}
