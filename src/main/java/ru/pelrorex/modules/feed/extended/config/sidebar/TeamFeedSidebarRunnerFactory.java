/*
 * Creates a TeamFeedSidebarRunner from the team config's team tag id and sport id. The sidebar
 * item config passed to build is not consulted, so each call yields an equivalent runner.
 */
package ru.pelrorex.modules.feed.extended.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class TeamFeedSidebarRunnerFactory implements ISidebarRunnerFactory {

    private final TeamEtalonConfig config;

    public TeamFeedSidebarRunnerFactory(TeamEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig itemConfig) {
        // The sport id is passed into the runner's category id slot.
        return new TeamFeedSidebarRunner(config.getTeamTagId(), config.getSportId());
    }
}
