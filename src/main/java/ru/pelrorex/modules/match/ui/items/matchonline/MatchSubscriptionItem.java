/*
 * A data-free list row: it only reports the subscription layout id as its view type.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;

public class MatchSubscriptionItem extends SingleItem {

    public static final int VIEW_TYPE = R.layout.item_match_online_subscription;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
