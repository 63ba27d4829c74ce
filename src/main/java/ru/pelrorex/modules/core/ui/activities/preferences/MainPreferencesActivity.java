/*
 * Shows MainPreferencesFragment under a toolbar; pushIntent builds the intent used to open this
 * screen from a notification.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.preferences.MainPreferencesFragment;

/**
 * The settings screen.
 */
public class MainPreferencesActivity extends ToolbarActivity {

    /**
     * Opened from a notification: back leads to the main screen instead of out of the app.
     */
    public static Intent pushIntent(Context context) {
        Intent intent = new Intent(context, MainPreferencesActivity.class);
        setFromPush(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        setTitle(R.string.prefs_title);

        // The fragment is added only on a fresh start; after recreation the restored one is kept,
        // so no duplicate appears.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new MainPreferencesFragment(), "main_preferences")
                    .commit();
        }
    }
}
