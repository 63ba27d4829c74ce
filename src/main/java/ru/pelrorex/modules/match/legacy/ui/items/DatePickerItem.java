package ru.pelrorex.modules.match.legacy.ui.items;

/**
 * Labels of one day of the match centre date picker.
 */
public class DatePickerItem {

    /**
     * Both labels are fixed once made; another day needs a new item.
     */
    public final String dayOfMonth;
    public final String dayOfWeek;

    public DatePickerItem(String dayOfMonth, String dayOfWeek) {
        this.dayOfMonth = dayOfMonth;
        this.dayOfWeek = dayOfWeek;
    }
}
