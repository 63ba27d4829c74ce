/*
 * Hosts ChooseCategoriesFragment in a plain frame layout under the toolbar.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.os.Bundle;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.fragments.ChooseCategoriesFragment;

public class ChooseCategoriesActivity extends ToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);

		// Runs only on the first create. After recreation the fragment manager restores the
		// fragment under its tag, and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			final ChooseCategoriesFragment fragment = ChooseCategoriesFragment.newInstance();
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment_container, fragment, ChooseCategoriesFragment.FRAGMENT_TAG)
					.commit();
		}
	}
}
