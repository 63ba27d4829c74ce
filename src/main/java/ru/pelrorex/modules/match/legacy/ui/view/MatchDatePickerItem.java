/*
 * A single date cell for the date picker strip that inflates its own layout on construction and
 * shows a day-of-month label and a day-of-week label filled from a DatePickerItem.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.DatePickerItem;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchDatePickerItem extends LinearLayout {

    protected TextView mDayOfMonth;
    protected TextView mDayOfWeek;

    public MatchDatePickerItem(Context context) {
        super(context);
        init(context);
    }

    public MatchDatePickerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchDatePickerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors run this, so both label fields are set before setValues can be
     * called; the labels are looked up inside this view after inflation.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_match_date_picker_item, this);

        mDayOfMonth = (TextView) Views.find(this, R.id.date_picker_day_of_month);
        mDayOfWeek = (TextView) Views.find(this, R.id.date_picker_day_of_week);

    }

    /**
     * Each call replaces both texts; the item must be non-null because its fields are read
     * directly.
     */
    public void setValues(DatePickerItem item) {
        mDayOfMonth.setText(item.dayOfMonth);
        mDayOfWeek.setText(item.dayOfWeek);
    }
}
