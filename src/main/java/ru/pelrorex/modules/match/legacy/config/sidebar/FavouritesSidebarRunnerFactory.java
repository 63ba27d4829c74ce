/*
 * Sidebar runner factory that ignores the item config and returns a new FavouritesRunner on every
 * build.
 */
package ru.pelrorex.modules.match.legacy.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class FavouritesSidebarRunnerFactory implements ISidebarRunnerFactory {
    public FavouritesSidebarRunnerFactory() {
    }

    @Override
    public IRunner build(SidebarItemConfig item) {
        return new FavouritesRunner();
    }
}
