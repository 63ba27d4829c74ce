/*
 * Line-up section row, with its layout resource as view type. It draws a decoration after itself
 * but none before.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class MatchLineUpSectionItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_line_up_section;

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
        return true;
    }
}
