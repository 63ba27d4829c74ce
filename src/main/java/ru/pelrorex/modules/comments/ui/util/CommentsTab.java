/*
 * Defines the three comment-list tabs, each paired with the string resource that holds its label.
 */
package ru.pelrorex.modules.comments.ui.util;

import ru.pelrorex.modules.comments.R;

public enum CommentsTab {
    NEW(R.string.tab_recent),
    OLD(R.string.tab_from_beginning),
    TOP(R.string.tab_top);

    /**
     * Maps a tab index straight onto declaration order: 0 gives NEW and 2 gives TOP, while any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public static CommentsTab byPosition(int position) {
        return values()[position];
    }

    public final int nameRes;

    CommentsTab(int nameRes) {
        this.nameRes = nameRes;
    }
}
