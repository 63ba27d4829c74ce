/*
 * Row for the line-up reserves layout, with its layout resource as view type. It draws decorations
 * both before and after itself.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class MatchLineUpReserveSection extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_line_up_reserve;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return true;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return true;
    }
}
