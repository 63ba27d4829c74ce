/*
 * Builds a favourite-tags sidebar adapter for a sidebar item config from the favourites manager
 * and router supplied at construction. Each build returns a new adapter, which loads favourites at
 * once and keeps its own subscription to their changes.
 */
package ru.pelrorex.runners.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public class FavouriteTagsSidebarAdapterFactory implements ISidebarItemAdapterFactory {

    private FavoritesManager favoritesManager;
    private IRouter router;

    public FavouriteTagsSidebarAdapterFactory(FavoritesManager favoritesManager, IRouter router) {
        this.favoritesManager = favoritesManager;
        this.router = router;
    }

    @Override
    public SidebarAdapter build(SidebarItemConfig config) {
        return new FavouriteTagsSidebarAdapter(router, favoritesManager, config);
    }
}
