/*
 * Declares the injection entry points for the statuses screens: one activity and four fragments,
 * each passed in so its marked dependencies can be filled from one object graph.
 */
package ru.pelrorex.modules.statuses.di.components;

import ru.pelrorex.modules.statuses.ui.activities.StatusActivity;
import ru.pelrorex.modules.statuses.ui.fragments.NewStatusFragment;
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment;
import ru.pelrorex.modules.statuses.ui.fragments.StatusFragment;
import ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment;

public interface StatusesComponent {
	void inject(StatusActivity activity);
	void inject(RightNowFragment fragment);
	void inject(StatusFragment fragment);
	void inject(StatusesListFragment fragment);

	void inject(NewStatusFragment fragment);
}
