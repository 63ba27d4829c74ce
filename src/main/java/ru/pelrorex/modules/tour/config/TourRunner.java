/*
 * Runner that starts TourActivityTournament with the context taken from the router it is given.
 */
package ru.pelrorex.modules.tour.config;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.tour.ui.tournament.TourActivityTournament;

public class TourRunner implements IRunner {
    @Override
    public void run(IRouter router) {
        TourActivityTournament.start(router.getContext());
    }
}
