package ru.pelrorex.modules.tour.ui.tournament;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.ui.fragments.TourPushFragment;

/**
 * The push settings step of the tournament app's tour.
 */
public class TourPushTournamentFragment extends TourPushFragment {

    /**
     * The cast assumes the injector's component is a TourComponent; any other component throws
     * ClassCastException here.
     */
    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }
}
