package ru.pelrorex.modules.core.ui.items;

import ru.pelrorex.modules.core.R;

/**
 * A row of the toolbar switcher's drop-down. getTextResId returns -1 when the item has only plain
 * text.
 */
public abstract class SwitcherItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_switcher;

    public int getTextResId() {
        return -1;
    }

    /**
     * Null by default. Subclasses with a resource title leave it that way and override
     * getTextResId instead.
     */
    public String getText() {
        return null;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
