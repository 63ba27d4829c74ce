package ru.pelrorex.modules.core.runners.sidebar.base;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;

/**
 * Builds the runner of a sidebar item, registered under the item's "runner" name.
 */
public interface ISidebarRunnerFactory {
    /**
     * The item's config is passed so one factory can serve several items.
     */
    IRunner build(SidebarItemConfig sidebarItemConfig);
}
