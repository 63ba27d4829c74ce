package ru.pelrorex.modules.core.ui.sidebar;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.user.AppPreferences;

/**
 * Writes the injected dependencies straight into the package-visible fields. Both have to be set
 * before init() is called.
 */
public final class SidebarDelegate_MembersInjector implements MembersInjector<SidebarDelegate> {
    public static void injectSidebarContext(SidebarDelegate instance, SidebarContext sidebarContext) {
        instance.sidebarContext = sidebarContext;
    }

    public static void injectPreferences(SidebarDelegate instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
