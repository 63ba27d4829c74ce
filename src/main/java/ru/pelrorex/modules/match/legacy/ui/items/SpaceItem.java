/*
 * A stateless gap row shared through the single INSTANCE. The private constructor keeps other code
 * from making more instances, and both decoration hooks return false, so no decoration is drawn on
 * either side of the gap.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Empty gap between list blocks; one shared instance.
 */
public class SpaceItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_space;

    public static final SpaceItem INSTANCE = new SpaceItem();

    private SpaceItem() {
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return false;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return false;
    }
}
