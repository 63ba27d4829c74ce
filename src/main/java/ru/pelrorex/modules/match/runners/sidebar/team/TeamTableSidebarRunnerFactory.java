/*
 * Creates the team table runner from the team config held since construction, reading its team tag
 * id and sport id on every build call.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class TeamTableSidebarRunnerFactory implements ISidebarRunnerFactory {
    private final TeamEtalonConfig config;

    public TeamTableSidebarRunnerFactory(TeamEtalonConfig config) {
        this.config = config;
    }

    @Override
    public IRunner build(SidebarItemConfig config) {
        // this.config is needed to reach the field, because the build parameter, also named
        // config, shadows it.
        return new TeamTableSidebarRunner(this.config.getTeamTagId(), this.config.getSportId());
    }
}
