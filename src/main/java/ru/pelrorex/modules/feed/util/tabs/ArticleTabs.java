package ru.pelrorex.modules.feed.util.tabs;

import ru.pelrorex.modules.feed.R;

/**
 * Tabs of the articles section: all and the signed-in user's own. Declaration order is the tab position.
 */
public enum ArticleTabs {
    /**
     * Reordering these constants changes which tab each pager position shows. values() copies its
     * array on every call.
     */
    ALL(R.string.tab_all),
    PERSONAL(R.string.tab_personal);

    /**
     * A position outside the tabs throws ArrayIndexOutOfBoundsException.
     */
    public static ArticleTabs byPosition(int position) {
        return values()[position];
    }

    public final int nameRes;

    ArticleTabs(int nameRes) {
        this.nameRes = nameRes;
    }
}
