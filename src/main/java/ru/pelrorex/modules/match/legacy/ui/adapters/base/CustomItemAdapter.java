package ru.pelrorex.modules.match.legacy.ui.adapters.base;

import ru.pelrorex.modules.core.ui.items.Item;

/**
 * An adapter whose rows are Items, so decorations can ask each row whether it wants a divider.
 */
public interface CustomItemAdapter {

    /**
     * Position runs from 0 to getItemCount() - 1.
     */
    Item getItem(int position);

    int getItemCount();
}
