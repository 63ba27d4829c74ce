package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;

/**
 * A list header shown from the given layout; the layout id is the view type.
 */
public class HeaderItem extends Item {

    private final int layoutId;

    public HeaderItem(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getViewType() {
        return layoutId;
    }

    /**
     * No divider is drawn after the header.
     */
    @Override
    public boolean shouldDrawDecorationAfter() {
        return false;
    }
}
