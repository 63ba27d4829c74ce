package ru.pelrorex.modules.core.sidebar;

/**
 * Lets screens switch the sidebar to one of its items by the item's runner or adapter name.
 */
public interface ISidebarSwitcher {
    /**
     * name is the item's runner or adapter name, not its id.
     */
    void switchByName(String name);
}
