/*
 * Declares one inject method for each tour UI class, covering the activities, the fragments and
 * the version dialog fragment, so that an implementation of this interface can supply each of
 * them. Java picks the overload from the argument's declared type, so a new UI class needs its own
 * method here before it can be passed in as that type.
 */
package ru.pelrorex.modules.tour.di;

import ru.pelrorex.modules.tour.ui.activities.TourActivity;
import ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourPushFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourSearchFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourVideoFragment;
import ru.pelrorex.modules.tour.ui.fragments.dialogs.TourVersionDialogFragment;
import ru.pelrorex.modules.tour.ui.tournament.TourActivityTournament;
import ru.pelrorex.modules.tour.ui.tournament.TourAuthTournamentFragment;
import ru.pelrorex.modules.tour.ui.tournament.TourPushTournamentFragment;
import ru.pelrorex.modules.tour.ui.tournament.TourTeamsFragment;

public interface TourComponent {
    void inject(TourActivity target);

	void inject(TourAuthFragment target);

	void inject(TourPushFragment target);

	void inject(TourSearchFragment target);

	void inject(TourVersionDialogFragment target);

	void inject(TourVideoFragment target);

	void inject(TourActivityTournament target);

	void inject(TourAuthTournamentFragment target);

	void inject(TourPushTournamentFragment target);

	void inject(TourTeamsFragment target);
}
