/*
 * Sort orders for comments, each tied to a tab position and to the name sent to the server.
 */
package ru.pelrorex.modules.comments.api.params;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum CommentsOrder {
    NEW(0, "new"), OLD(1, "old"), TOP(2, "top10");

    public final int position;
    public final String orderName;

    /**
     * Scans the three constants in order, so a position such as 5 or -1 falls through to NEW.
     */
    public static CommentsOrder byPosition(int position) {
        for (CommentsOrder enumVal : values()) if (enumVal.position == position) return enumVal;

        // default fallback
        return CommentsOrder.NEW;
    }
}
