package ru.pelrorex.modules.core.ui.items;

/**
 * Base of every list item. The view type is usually the item's layout resource id, which the
 * adapters inflate directly.
 */
public class Item {
    private long id;

    public Item() {
    }

    public Item(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Whether the item may be opened in a swipeable pager of contents.
     */
    public boolean isSwipeable() {
        return true;
    }

    /**
     * A divider is drawn between two items only when the upper one allows a decoration after it
     * and the lower one a decoration before it.
     */
    public boolean shouldDrawDecorationBefore() {
        return true;
    }

    public boolean shouldDrawDecorationAfter() {
        return true;
    }
}
