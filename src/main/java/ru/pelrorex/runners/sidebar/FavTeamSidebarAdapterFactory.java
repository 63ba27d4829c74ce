/*
 * Builds a favourite-team sidebar adapter for a sidebar item config, using the favourites manager
 * and router given at construction and passing them in the adapter's constructor order. Every
 * build creates a new adapter with its own subscription to favourite changes.
 */
package ru.pelrorex.runners.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public class FavTeamSidebarAdapterFactory implements ISidebarItemAdapterFactory {

    private FavoritesManager favManager;
    private IRouter router;

    public FavTeamSidebarAdapterFactory(FavoritesManager favManager, IRouter router) {
        this.favManager = favManager;
        this.router = router;
    }

    @Override
    public SidebarAdapter build(SidebarItemConfig config) {
        return new FavTeamSidebarAdapter(router, favManager, config);
    }
}
