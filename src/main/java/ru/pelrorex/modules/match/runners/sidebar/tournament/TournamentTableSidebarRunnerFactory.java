package ru.pelrorex.modules.match.runners.sidebar.tournament;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

/**
 * Builds the tournament table runner from the app's tournament config; the per-item
 * SidebarItemConfig is not consulted.
 */
public class TournamentTableSidebarRunnerFactory implements ISidebarRunnerFactory {
    private final TournamentEtalonConfig config;

    public TournamentTableSidebarRunnerFactory(TournamentEtalonConfig config) {
        this.config = config;
    }

    /**
     * The SidebarItemConfig argument is ignored. It shares its name with the field, so the ids
     * must be read through this.config, not through the parameter.
     */
    @Override
    public IRunner build(SidebarItemConfig config) {
        // All three ids come from the injected tournament config, so every build targets the
        // same tournament.
        return new TournamentTableSidebarRunner(this.config.getTournamentId(), this.config.getTournamentTagId(), this.config.getSportId());
    }
}
