package ru.pelrorex.modules.core.calendar;

import android.content.res.Resources;

/**
 * Something that can be put into the device calendar, e.g. a match: its id, title, description
 * and start and end in milliseconds, and whether it is already in the calendar.
 */
public interface CalendarEvent {
    long getCalendarEventId();

    /**
     * Resources are passed in so title and description can come from localized strings.
     */
    String getCalendarTitle(Resources resources);

    String getCalendarDescription(Resources resources);

    /**
     * Start and end are both in milliseconds; end is paired with start to span the calendar entry.
     */
    long getCalendarEventTimeStart();

    long getCalendarEventTimeEnd();

    boolean isInCalendar();

    void setInCalendar(boolean inCalendar);
}
