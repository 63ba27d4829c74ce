package ru.pelrorex.modules.core.ui.sidebar;

import ru.pelrorex.modules.core.R;

/**
 * The "more" row closing a group of sidebar items.
 */
class SidebarGroupMoreButtonDrawerItem extends DrawerItem {
    @Override
    public int getLayoutRes() {
        return R.layout.item_sidebar_more;
    }

    @Override
    public String toString() {
        // Only the identifier is printed, setting the row apart from regular items.
        return "{ group more, id: " + getIdentifier() + " }";
    }
}
