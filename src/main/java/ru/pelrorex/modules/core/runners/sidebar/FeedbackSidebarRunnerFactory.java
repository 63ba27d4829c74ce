/*
 * Sidebar runner factory that gives each sidebar item a FeedbackRunner carrying the team name from
 * TeamEtalonConfig.
 */
package ru.pelrorex.modules.core.runners.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class FeedbackSidebarRunnerFactory implements ISidebarRunnerFactory {

    private final TeamEtalonConfig config;

    public FeedbackSidebarRunnerFactory(TeamEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig sidebarItemConfig) {
        // The item config is not read; the team name is looked up at each build call.
        return new FeedbackRunner(config.getTeamName());
    }
}
