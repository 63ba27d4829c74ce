package ru.pelrorex.modules.core.runners.sidebar;

import android.content.Intent;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.ui.activities.preferences.OurAppsActivity;

/**
 * Opens the list of the maker's other apps, with no group chosen.
 */
public class OurAppsSidebarRunner implements IRunner {

    @Override
    public void run(IRouter router) {
        // The Intent carries no extras, which is what leaves no group chosen.
        router.startActivity(new Intent(router.getContext(), OurAppsActivity.class));
    }
}
