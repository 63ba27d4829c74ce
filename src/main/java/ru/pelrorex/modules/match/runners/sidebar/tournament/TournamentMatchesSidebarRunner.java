/*
 * Sidebar action that opens the tournament calendar screen for one tournament and sport; the class
 * is package-private, so only code in this package, such as its factory, can create it.
 */
package ru.pelrorex.modules.match.runners.sidebar.tournament;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentCalendarFragment;

class TournamentMatchesSidebarRunner implements IRunner {
    private final long tournamentTagId;
    private final long sportId;

    public TournamentMatchesSidebarRunner(long tournamentTagId, long sportId) {
        this.tournamentTagId = tournamentTagId;
        this.sportId = sportId;
    }

    @Override
    public void run(IRouter router) {
        router.showFragment(TournamentCalendarFragment.newInstance(tournamentTagId, sportId));
    }
}
