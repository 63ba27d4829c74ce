package ru.pelrorex.modules.match.legacy.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.match.legacy.ui.fragments.statistics.StatisticsFragment;

/**
 * The sidebar item opening the tournament statistics; its config is not read.
 */
public class StatisticsSidebarRunnerFactory implements ISidebarRunnerFactory {

    @Override
    public IRunner build(SidebarItemConfig item) {
        // Builds a new instance on each run, so no fragment state is shared between openings.
        return router -> router.showFragment(StatisticsFragment.newInstance());
    }
}
