/*
 * Sidebar action that asks the router to show a newly created favorites fragment each time it
 * runs.
 */
package ru.pelrorex.modules.match.legacy.config.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.match.legacy.ui.fragments.favorites.FavoritesFragment;

public class FavouritesRunner implements IRunner {
    @Override
    public void run(IRouter router) {
        router.showFragment(FavoritesFragment.newInstance());
    }
}
