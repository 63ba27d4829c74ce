/*
 * Keeps a context and a team config, and returns a new team header adapter on each build. Callers
 * therefore get a separate adapter, with its own rebuild listener slot, every time.
 */
package ru.pelrorex.modules.core.config.sidebar.factories;

import android.content.Context;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarTeamEtalonHeaderAdapter;

public class SidebarTeamEtalonHeaderAdapterFactory implements ISidebarHeaderAdapterFactory {

	private Context appCtx;
	private TeamEtalonConfig teamEtalonConfig;

	public SidebarTeamEtalonHeaderAdapterFactory(Context appCtx, TeamEtalonConfig teamEtalonConfig) {
		this.appCtx = appCtx;
		this.teamEtalonConfig = teamEtalonConfig;
	}

	@Override
	public SidebarHeaderAdapter build() {
		return new SidebarTeamEtalonHeaderAdapter(appCtx, teamEtalonConfig);
	}
}
