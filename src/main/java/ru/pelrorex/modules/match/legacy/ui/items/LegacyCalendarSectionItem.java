/*
 * A calendar section header row that holds only its display name; its layout resource id also
 * serves as the adapter view type.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class LegacyCalendarSectionItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_calendar_section;

    public final String name;

    public LegacyCalendarSectionItem(String name) {
        this.name = name;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

}
