/*
 * Bundles a MatchOnline with its MatchOnlineState into one list row with a single fixed layout id
 * as its view type; both objects are stored as given and handed back through the getters.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;

public class MatchInfoItem extends SingleItem {

    public static final int VIEW_TYPE = R.layout.item_match_info;

    private MatchOnline matchOnline;
    /**
     * Set once in the constructor with no null check on either argument, and there are no setters.
     */
    private MatchOnlineState matchOnlineState;

    public MatchInfoItem(MatchOnline matchOnline, MatchOnlineState matchOnlineState) {
        this.matchOnline = matchOnline;
        this.matchOnlineState = matchOnlineState;
    }

    public MatchOnline getMatchOnline() {
        return matchOnline;
    }

    public MatchOnlineState getMatchOnlineState() {
        return matchOnlineState;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
