package ru.pelrorex.modules.core.sidebar;

import javax.inject.Inject;

/**
 * Gives screens the sidebar of the running main screen. Every injected holder sees the same
 * switcher: the sidebar sets itself when it is built and clears itself when it is destroyed.
 */
public class SidebarSwitcherHolder {
    /**
     * Static, so every injected holder instance reads the same switcher.
     */
    private static ISidebarSwitcher switcher;

    @Inject
    public SidebarSwitcherHolder() {
    }

    public static synchronized void set(ISidebarSwitcher sidebarSwitcher) {
        switcher = sidebarSwitcher;
    }

    /**
     * Clears the switcher only if it is still the given one, so a newer sidebar stays in place.
     */
    public static synchronized void clear(ISidebarSwitcher sidebarSwitcher) {
        if (switcher == sidebarSwitcher) {
            switcher = null;
        }
    }

    /**
     * Checking isInit then calling get is two steps; get can still return null if the sidebar
     * cleared itself between them.
     */
    public synchronized boolean isInit() {
        return switcher != null;
    }

    public synchronized ISidebarSwitcher get() {
        return switcher;
    }
}
