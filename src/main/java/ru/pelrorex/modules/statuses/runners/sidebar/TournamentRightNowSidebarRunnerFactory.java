/*
 * Builds sidebar runners that open the right-now feed for the tournament's tag; each build()
 * creates a new RightNowRunner with the tag id read from the tournament config at that moment.
 */
package ru.pelrorex.modules.statuses.runners.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class TournamentRightNowSidebarRunnerFactory implements ISidebarRunnerFactory {
    private final TournamentEtalonConfig config;

    public TournamentRightNowSidebarRunnerFactory(TournamentEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig config) {
        // this.config is needed because the parameter of the same name would otherwise shadow the
        // stored tournament config.
        return new RightNowRunner(this.config.getTournamentTagId());
    }
}
