/*
 * Shows UiPreferencesFragment under a toolbar titled with the appearance settings string.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import android.os.Bundle;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.preferences.UiPreferencesFragment;

/**
 * Appearance settings: the text sizes of titles, contents and comments.
 */
public class UiPreferencesActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        setTitle(R.string.prefs_ui);

        // Only a fresh start adds the fragment; after recreation the fragment manager brings back
        // the old one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new UiPreferencesFragment(), "ui_preferences")
                    .commit();
        }
    }
}
