/*
 * A banner row drawn with no decoration on either side; it extends SingleItem and uses a layout id
 * from the core module as its view type.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.SingleItem;

public class MoPubBannerItem extends SingleItem {
    public static final int VIEW_TYPE = R.layout.item_mopub_banner;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return false;
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return false;
    }
}
