package ru.pelrorex.modules.match.ui.items.teamfeed;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.BaseMatchItem;

/**
 * A match row of a team's or a tournament's calendar; sectionName, when set, is shown above the
 * row (the tournament of a team's match).
 */
public class CalendarMatchItem extends BaseMatchItem {

    /**
     * The layout resource id serves as this row's view type.
     */
    public static final int VIEW_TYPE = R.layout.item_calendar_match;

    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    /**
     * When left unset, no section name is set for the row.
     */
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
