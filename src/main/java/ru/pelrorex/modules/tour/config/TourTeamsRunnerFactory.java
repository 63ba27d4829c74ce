package ru.pelrorex.modules.tour.config;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.IRunnerFactory;
import ru.pelrorex.modules.tour.ui.tournament.TourTeamsFragment;

/**
 * Runners of the tournament's team list, where the user picks the favourite team ("my team" in the
 * settings); the host screen shows the list.
 */
public class TourTeamsRunnerFactory implements IRunnerFactory {
    @Override
    public IRunner build() {
        // Every run shows a new fragment, so no list state carries over between runs.
        return router -> router.showFragment(new TourTeamsFragment());
    }
}
