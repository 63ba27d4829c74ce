/*
 * Sidebar factory for the team news item. On each build it reads the team tag id from the injected
 * team config and wraps that id in a new news feed runner.
 */
package ru.pelrorex.modules.feed.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class TeamNewsFeedSidebarRunnerFactory implements ISidebarRunnerFactory {

    private final TeamEtalonConfig config;

    public TeamNewsFeedSidebarRunnerFactory(TeamEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig config) {
        // this.config is the team config field, not the sidebar item parameter of the same name,
        // which goes unread.
        return new NewsFeedSidebarRunner(this.config.getTeamTagId());
    }
}
