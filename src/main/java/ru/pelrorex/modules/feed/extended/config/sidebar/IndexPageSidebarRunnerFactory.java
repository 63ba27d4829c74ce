/*
 * Builds an IndexPageRunner for a sidebar entry from the app-wide team config. The sidebar item
 * config is ignored, so every entry gets the same team tag id and sport id.
 */
package ru.pelrorex.modules.feed.extended.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class IndexPageSidebarRunnerFactory implements ISidebarRunnerFactory {

    private final TeamEtalonConfig config;

    public IndexPageSidebarRunnerFactory(TeamEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig itemConfig) {
        // The config's sport id fills the runner's category id parameter.
        return new IndexPageRunner(config.getTeamTagId(), config.getSportId());
    }
}
