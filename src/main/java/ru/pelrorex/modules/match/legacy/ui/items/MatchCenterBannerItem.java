/*
 * A banner row in the match center list with no content of its own; it draws a decoration before
 * itself but not after, and its layout id serves as its view type.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class MatchCenterBannerItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_center_mopub_banner;

    @Override
    public boolean shouldDrawDecorationBefore() {
        return true;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return false;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

}
