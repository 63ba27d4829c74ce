package ru.pelrorex.modules.core.ui.items.ads;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Marks the place in a list where a native ad is put.
 */
public class NativeAdMarkerItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_native_ad_marker;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * An ad slot is not content, so it is left out of the swipeable pager.
     */
    @Override
    public boolean isSwipeable() {
        return false;
    }
}
