/*
 * Sets both layout arguments of the parent sign-in step to the round tour layouts. As a result,
 * the parent's login and sign-up screens use those layouts instead of the -1 fallback. The
 * subclass injects itself through the tour component as its own type.
 */
package ru.pelrorex.modules.tour.ui.tournament;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment;
import ru.pelrorex.modules.utils.BundleBuilder;

/**
 * The sign-in step that ends the tournament app's tour, in the tour's layouts with round buttons.
 */
public class TourAuthTournamentFragment extends TourAuthFragment {

    public static TourAuthTournamentFragment newInstance() {
        TourAuthTournamentFragment fragment = new TourAuthTournamentFragment();
        // The keys must match the ones TourAuthFragment reads, or the parent falls back to -1.
        fragment.setArguments(new BundleBuilder()
                .withInt("reg_layout_res_id", R.layout.fragment_tour_registration_round)
                .withInt("auth_layout_res_id", R.layout.fragment_tour_auth_round)
                .build());
        return fragment;
    }

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }
}
