/*
 * Runner that starts the settings screen through the router, with an intent built from the
 * router's context and carrying no extras.
 */
package ru.pelrorex.modules.core.runners.sidebar;

import android.content.Intent;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.ui.activities.preferences.MainPreferencesActivity;

/**
 * Opens the app's settings screen.
 */
public class PreferencesRunner implements IRunner {

    @Override
    public void run(IRouter router) {
        router.startActivity(new Intent(router.getContext(), MainPreferencesActivity.class));
    }
}
