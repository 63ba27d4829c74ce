package ru.pelrorex.modules.feed.util.tabs;

import ru.pelrorex.modules.feed.R;

/**
 * Tabs of the tribune (blogs) section: main, all and the signed-in user's own. Declaration order is the tab position.
 */
public enum TribuneTabs {
    /**
     * Reordering these constants changes the tab at each pager position. values() makes a new
     * array on every call.
     */
    MAIN(R.string.tab_main),
    ALL(R.string.tab_all),
    PERSONAL(R.string.tab_personal);

    /**
     * A position outside the tabs throws ArrayIndexOutOfBoundsException.
     */
    public static TribuneTabs byPosition(int position) {
        return values()[position];
    }

    public final int nameRes;

    TribuneTabs(int nameRes) {
        this.nameRes = nameRes;
    }
}
