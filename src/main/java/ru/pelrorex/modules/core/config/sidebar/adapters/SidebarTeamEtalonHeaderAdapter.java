/*
 * Builds a header view labelled with the team name, read from the team config on each build. This
 * adapter never asks its rebuild listener for a rebuild.
 */
package ru.pelrorex.modules.core.config.sidebar.adapters;

import android.content.Context;
import android.view.View;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.ui.sidebar.EtalonSidebarHeader;

public class SidebarTeamEtalonHeaderAdapter extends SidebarHeaderAdapter {

	private Context appCtx;
	private TeamEtalonConfig teamEtalonConfig;

	public SidebarTeamEtalonHeaderAdapter(Context appCtx, TeamEtalonConfig teamEtalonConfig) {
		this.appCtx = appCtx;
		this.teamEtalonConfig = teamEtalonConfig;
	}

	@Override
	public View buildSidebarHeaderView() {
		return new EtalonSidebarHeader(appCtx, teamEtalonConfig.getTeamName());
	}
}
