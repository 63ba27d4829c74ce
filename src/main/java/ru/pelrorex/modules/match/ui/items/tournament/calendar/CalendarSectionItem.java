/*
 * Named section entry in the tournament calendar; the constructor stores the name and writes the
 * id into the inherited field, and the view type is the section layout.
 */
package ru.pelrorex.modules.match.ui.items.tournament.calendar;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class CalendarSectionItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_tournament_calendar_section;
    public final String name;

    public CalendarSectionItem(String name, long id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
