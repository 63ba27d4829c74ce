package ru.pelrorex.modules.core.config.sidebar;

/**
 * Checks a sidebar item read from the config before it is used: a static item needs a runner and
 * its text and icon, a dynamic item needs an adapter, and only a static item can be the default.
 */
class SidebarItemValidator {

    /**
     * Throws IllegalArgumentException at the first broken rule and returns normally for a valid
     * item.
     */
    static void validate(SidebarItemConfig item) {
        SidebarItemConfig.Type type = item.getType();
        // Checked first because a switch on a null enum would throw a NullPointerException.
        if (type == null) {
            throw new IllegalArgumentException("sidebar item " + item.getId() + " has an unknown type");
        }
        switch (type) {
            case STATIC:
                if (!item.hasRunner()) {
                    throw new IllegalArgumentException("static sidebar item " + item.getId() + " has no runner");
                }
                if (!item.hasInfo()) {
                    throw new IllegalArgumentException("static sidebar item " + item.getId() + " has no info");
                }
                break;
            case DYNAMIC:
                if (!item.hasAdapter()) {
                    throw new IllegalArgumentException("dynamic sidebar item " + item.getId() + " has no adapter");
                }
                break;
            // Any other type passes with no checks of its own.
            default:
                break;
        }
        // Runs after the per-type checks, so a dynamic default item without an adapter fails on
        // the adapter first.
        if (item.isDefaultItem() && type != SidebarItemConfig.Type.STATIC) {
            throw new IllegalArgumentException("default sidebar item " + item.getId() + " is not static");
        }
    }
}
