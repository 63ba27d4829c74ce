package ru.pelrorex.modules.tour.config;

import android.content.Intent;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.IRunnerFactory;
import ru.pelrorex.modules.tour.ui.activities.TourActivity;

/**
 * Runners of the team app's tour, where the user picks favourite teams, tournaments and players.
 */
public class TourTeamsRunnerFactory implements IRunnerFactory {
    @Override
    public IRunner build() {
        return router -> router.startActivity(new Intent(router.getContext(), TourActivity.class));
    }
}
