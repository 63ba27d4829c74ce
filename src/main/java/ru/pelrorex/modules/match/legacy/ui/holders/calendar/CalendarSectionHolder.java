/*
 * Shows a calendar section header: the constructor binds the name view through ButterKnife, and
 * each bind copies the item's name into it.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.CalendarSectionItem;

public class CalendarSectionHolder extends BaseItemHolder<CalendarSectionItem> {

    @BindView(R.id.name) TextView name;

    public CalendarSectionHolder(View itemView) {
        super(itemView);
        // Must run before bindData can be called, since it assigns the name field that bindData
        // writes to.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(CalendarSectionItem data) {
        name.setText(data.name);
    }

}
