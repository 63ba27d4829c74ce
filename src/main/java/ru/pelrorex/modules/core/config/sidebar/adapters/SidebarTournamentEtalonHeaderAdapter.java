/*
 * Builds a header view labelled with the tournament name, read from the tournament config on each
 * call. It uses the same header view as the team adapter and never requests a rebuild through its
 * listener.
 */
package ru.pelrorex.modules.core.config.sidebar.adapters;

import android.content.Context;
import android.view.View;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.ui.sidebar.EtalonSidebarHeader;

public class SidebarTournamentEtalonHeaderAdapter extends SidebarHeaderAdapter {

	private Context appCtx;
	private TournamentEtalonConfig tournamentEtalonConfig;

	public SidebarTournamentEtalonHeaderAdapter(Context appCtx, TournamentEtalonConfig tournamentEtalonConfig) {
		this.appCtx = appCtx;
		this.tournamentEtalonConfig = tournamentEtalonConfig;
	}

	@Override
	public View buildSidebarHeaderView() {
		return new EtalonSidebarHeader(appCtx, tournamentEtalonConfig.getTournamentName());
	}
}
