/*
 * Builds a categories sidebar adapter for a given sidebar item config, passing along the
 * categories manager and router this factory was constructed with. Each build call creates a new
 * adapter, and each new adapter reads the favourites and subscribes to their changes on its own.
 */
package ru.pelrorex.runners.sidebar;

import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public class CategoriesSidebarAdapterFactory implements ISidebarItemAdapterFactory {

    private CategoriesManager categoriesManager;
    private IRouter router;

    public CategoriesSidebarAdapterFactory(CategoriesManager categoriesManager, IRouter router) {
        this.categoriesManager = categoriesManager;
        this.router = router;
    }

    @Override
    public SidebarAdapter build(SidebarItemConfig config) {
        return new CategoriesSidebarAdapter(config, categoriesManager, router);
    }
}
