/*
 * Sidebar runner factory that ignores the item config and returns a new OurAppsSidebarRunner on
 * each build call.
 */
package ru.pelrorex.modules.core.runners.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class OurAppsSidebarRunnerFactory implements ISidebarRunnerFactory {

    @Override
    public IRunner build(SidebarItemConfig sidebarItemConfig) {
        return new OurAppsSidebarRunner();
    }
}
