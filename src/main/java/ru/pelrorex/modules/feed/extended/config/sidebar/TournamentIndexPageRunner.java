/*
 * Shows the tournament feed fragment for the stored tournament and sport ids. The class is
 * package-private, and TournamentIndexPageRunnerFactory in the same package constructs it.
 */
package ru.pelrorex.modules.feed.extended.config.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentFeedFragment;

class TournamentIndexPageRunner implements IRunner {

    private final long tournamentId;
    private final long sportId;

    public TournamentIndexPageRunner(long tournamentId, long sportId) {
        this.tournamentId = tournamentId;
        this.sportId = sportId;
    }

    @Override
    public void run(IRouter router) {
        // The two boolean flags are fixed at true and false for every instance.
        router.showFragment(TournamentFeedFragment.newInstance(tournamentId, sportId, true, false));
    }
}
