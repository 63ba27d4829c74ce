/*
 * Holds two flags for the message tabs row: whether the live tab is enabled and whether events is
 * the selected tab.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;

public class MatchMessageTabsItem extends SingleItem {

    public static final int VIEW_TYPE = R.layout.item_match_message_tabs;

    private boolean isLiveTabEnabled;
    /**
     * Only read back, with no setters; changing the selection means building a new item.
     */
    private boolean isEventsSelected;

    public MatchMessageTabsItem(boolean isLiveTabEnabled, boolean isEventsSelected) {
        this.isLiveTabEnabled = isLiveTabEnabled;
        this.isEventsSelected = isEventsSelected;
    }

    public boolean isLiveTabEnabled() {
        return isLiveTabEnabled;
    }

    public boolean isEventsSelected() {
        return isEventsSelected;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
