/*
 * List entry with no data, drawn with the divider layout; the layout id doubles as its view type.
 */
package ru.pelrorex.modules.core.ui.items;

import ru.pelrorex.modules.core.R;

public class CategoryDividerItem extends Item {
    public static final int VIEW_TYPE_DIVIDER = R.layout.item_divider;
    @Override
    public int getViewType() {
        return VIEW_TYPE_DIVIDER;
    }
}
