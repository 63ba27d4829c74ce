/*
 * Sidebar action that opens the sidebar tournament table screen. It keeps a tournament id, a
 * tournament tag id and a sport id and passes all three, in that order, to the fragment's factory;
 * being package-private, it is created only from this package.
 */
package ru.pelrorex.modules.match.runners.sidebar.tournament;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.tournament.SidebarTournamentTableFragment;

class TournamentTableSidebarRunner implements IRunner {
    private final long tournamentId;
    private final long tournamentTagId;
    private final long sportId;

    public TournamentTableSidebarRunner(long tournamentId, long tournamentTagId, long sportId) {
        this.tournamentId = tournamentId;
        this.tournamentTagId = tournamentTagId;
        this.sportId = sportId;
    }

    @Override
    public void run(IRouter router) {
        router.showFragment(SidebarTournamentTableFragment.newInstance(tournamentId, tournamentTagId, sportId));
    }
}
