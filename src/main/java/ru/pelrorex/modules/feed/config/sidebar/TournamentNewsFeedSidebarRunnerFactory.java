/*
 * Sidebar factory for the tournament news item. It matches the team factory but reads the tag id
 * from the tournament config, once per build call.
 */
package ru.pelrorex.modules.feed.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class TournamentNewsFeedSidebarRunnerFactory implements ISidebarRunnerFactory {

    private final TournamentEtalonConfig config;

    public TournamentNewsFeedSidebarRunnerFactory(TournamentEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig config) {
        // this.config is the tournament config field; the shadowing parameter only matches the
        // factory interface.
        return new NewsFeedSidebarRunner(this.config.getTournamentTagId());
    }
}
