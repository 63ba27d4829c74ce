/*
 * Keeps a context and a tournament config, and returns a new tournament header adapter on each
 * build. The adapter reads the tournament name only when it builds its view, not here.
 */
package ru.pelrorex.modules.core.config.sidebar.factories;

import android.content.Context;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarTournamentEtalonHeaderAdapter;

public class SidebarTournamentEtalonHeaderAdapterFactory implements ISidebarHeaderAdapterFactory {

	private Context appCtx;
	private TournamentEtalonConfig tournamentEtalonConfig;

	public SidebarTournamentEtalonHeaderAdapterFactory(Context appCtx, TournamentEtalonConfig tournamentEtalonConfig) {
		this.appCtx = appCtx;
		this.tournamentEtalonConfig = tournamentEtalonConfig;
	}

	@Override
	public SidebarHeaderAdapter build() {
		return new SidebarTournamentEtalonHeaderAdapter(appCtx, tournamentEtalonConfig);
	}
}
