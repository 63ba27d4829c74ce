package ru.pelrorex.modules.core.runners.sidebar.base;

import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;

/**
 * Builds the adapter of a dynamic sidebar item, registered under the item's "adapter" name.
 */
public interface ISidebarItemAdapterFactory {
    /**
     * config is the dynamic sidebar item the built adapter belongs to.
     */
    SidebarAdapter build(SidebarItemConfig config);
}
