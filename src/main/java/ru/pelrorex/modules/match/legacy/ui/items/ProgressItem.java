/*
 * A loading-indicator row; the class is final and one shared INSTANCE can be reused wherever a
 * progress row is added.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public final class ProgressItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_progress;

    public static final ProgressItem INSTANCE = new ProgressItem();

    @Override public int getViewType() {
        return VIEW_TYPE;
    }

}
