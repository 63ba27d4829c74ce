/*
 * Builds a TournamentIndexPageRunner from the tournament config's tournament id and sport id,
 * ignoring the sidebar item config. Being public, it is how code outside the package obtains the
 * package-private runner.
 */
package ru.pelrorex.modules.feed.extended.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class TournamentIndexPageRunnerFactory implements ISidebarRunnerFactory {

    private final TournamentEtalonConfig config;

    public TournamentIndexPageRunnerFactory(TournamentEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig itemConfig) {
        // The ids are read from config on each build call, not once in the constructor.
        return new TournamentIndexPageRunner(config.getTournamentId(), config.getSportId());
    }
}
