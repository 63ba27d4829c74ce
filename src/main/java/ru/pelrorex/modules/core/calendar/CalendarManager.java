/*
 * Wraps the Android calendar provider through a ContentResolver to insert events into the primary
 * calendar, delete them and check whether they exist. An event is matched by a UID built from its
 * id and the configured default domain, and by a start time inside its [start, end) window.
 * verifyEvent and deleteEvent share the same selection and argument order. Results are written
 * back into the event's inCalendar flag, and the primary calendar id is looked up once and cached.
 */
package ru.pelrorex.modules.core.calendar;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.IntentUtils;

import timber.log.Timber;

/**
 * Класс для работы с Android Calendar.
 *
 * Метод для добавления события {addEvent}:
 * 1) вставляем событие в основной календарь,
 * 2) при необходимости открываем добавленное событие в приложении календаря.
 *
 * Метод для удаления события {deleteEvent}:
 * 1) находим наше событие по дате и названию (UID)
 * 2) удаляем его
 *
 * Метод для проверки события в календаре {verifyEvent}:
 * 1) ищем наше событие, по дате и UID
 * 2) выставляем событию флаг inCalendar по результату поиска
 */
public class CalendarManager {

    /**
     * Package-visible so CalendarDelegate can observe the same URI that is queried and modified
     * here.
     */
    static final Uri EVENTS_URI = CalendarContract.Events.CONTENT_URI;
    private ContentResolver contentResolver;
    /**
     * -1 means no primary calendar is known yet; addEvent repeats the lookup while it is still -1
     * and keeps the first id it finds.
     */
    private long calendarId = -1;
    /**
     * The column order matters: getPrimaryCalendarId reads index 0 as the calendar id and index 2
     * as IS_PRIMARY.
     */
    private final String[] calendarProjection = new String[] {
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_TIME_ZONE,
            CalendarContract.Calendars.IS_PRIMARY
    };
    /**
     * verifyEvent only counts the matching rows; it never reads these columns.
     */
    private final String[] searchEventsProjection = new String[] {
            CalendarContract.Events._ID,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DELETED
    };
    private final Context ctx;
    private final ApplicationConfig config;

    @Inject
    CalendarManager(Context ctx, ApplicationConfig config) {
        this.ctx = ctx;
        this.config = config;
        contentResolver = ctx.getContentResolver();
    }

    public <T extends CalendarEvent> void verifyEvents(Collection<T> calendarItems) {
        // Null or empty collections are skipped; each item gets its own query and its flag is
        // updated.
        if (CollectionUtils.notEmpty(calendarItems)) {
            for (T item : calendarItems) {
                verifyEvent(item);
            }
        }
    }

    public <T extends CalendarEvent> void verifyEvents(T[] calendarItems) {
        if (calendarItems != null) {
            verifyEvents(Arrays.asList(calendarItems));
        }
    }

    /**
     * @param event Объект описывающий событие, которое нужно найти в календаре.
     * Поле inCalendar будет изменено в зависимости от результата проверки события.
     */
    public boolean verifyEvent(CalendarEvent event) {
        boolean eventInCalendar = false;
        String[] selectionArgs = buildSelectionArgs(event);

        Cursor c = null;
        try {
            // The selection is start >= event start, start < event end, matching UID and not
            // marked deleted. Example: start 1000, end 5000 and event id 42 match a row starting
            // at 3000 whose UID is svm_42@ followed by the configured domain.
            c = contentResolver.query(
                    EVENTS_URI,
                    searchEventsProjection,
                    CalendarContract.Events.DTSTART + " >= ?" +
                    " AND " + CalendarContract.Events.DTSTART + " < ?" +
                    " AND " + CalendarContract.Events.UID_2445 + " = ?" +
                    " AND " + CalendarContract.Events.DELETED + " != 1",
                    selectionArgs,
                    null
            );

            // Any matching row counts as present; a null cursor or zero rows leaves the result
            // false.
            if (c != null && c.getCount() > 0) {
                eventInCalendar = true;
            }
        } catch (Exception e) {
            Timber.d("failed to read event from calendar", e);
        }

        // The cursor is closed after the try block so it is also released when counting succeeded.
        if (c != null) {
            c.close();
        }

        event.setInCalendar(eventInCalendar);

        return eventInCalendar;
    }

    /** Добавляет событие в календарь.
     * @param act Активити для запуска Интента с действием
     * @param event Объект описывающий событие, которое нужно добавить в календарь.
     * Этот объект должен содержать название, описание и время начала и конца события.
     * @param startActivity открыть ли добавленное событие в приложении календаря
     */
    public boolean addEvent(Activity act, CalendarEvent event, boolean startActivity) {
        Resources res = ctx.getResources();

        // Lazy lookup; when no primary calendar is found, -1 is written as CALENDAR_ID and the
        // insert is left to the provider.
        if (calendarId == -1) {
            calendarId = getPrimaryCalendarId();
        }

        ContentValues eventData = new ContentValues();
        eventData.put(CalendarContract.Events.HAS_ALARM, 1);
        eventData.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        // The same UID is rebuilt by buildSelectionArgs, which lets verifyEvent and deleteEvent
        // find this row later.
        eventData.put(CalendarContract.Events.UID_2445, buildUID(event));
        eventData.put(CalendarContract.Events.TITLE, event.getCalendarTitle(res));
        eventData.put(CalendarContract.Events.DTEND, event.getCalendarEventTimeEnd());
        eventData.put(CalendarContract.Events.DTSTART, event.getCalendarEventTimeStart());
        // Times are stored against the device's current default zone.
        eventData.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventData.put(CalendarContract.Events.DESCRIPTION, event.getCalendarDescription(res));

        Uri newEvent = null;
        try {
            newEvent = contentResolver.insert(EVENTS_URI, eventData);
        } catch (Exception e) {
            Timber.d("failed to add event to calendar", e);
        }

        // Success depends only on the insert returning a row URI; if no activity resolves the view
        // intent, the method still returns true but leaves the inCalendar flag unchanged.
        if (newEvent != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, newEvent);
            if (IntentUtils.isActivityValid(ctx, intent)) {
                if (startActivity) {
                    act.startActivity(intent);
                }
                event.setInCalendar(true);
            } else {
                Timber.d("can not open calendar activity with intent %s", intent);
            }

            return true;
        }

        return false;
    }

    /**
     * Uses the same selection and arguments as verifyEvent, so it deletes exactly the rows that
     * verifyEvent would report.
     */
    public boolean deleteEvent(CalendarEvent event) {
        boolean eventRemoved = false;

        try {
            String[] dateArgs = buildSelectionArgs(event);

            int rows = contentResolver.delete(
                    EVENTS_URI,
                    CalendarContract.Events.DTSTART + " >= ?" +
                    " AND " + CalendarContract.Events.DTSTART + " < ?" +
                    " AND " + CalendarContract.Events.UID_2445 + " = ?" +
                    " AND " + CalendarContract.Events.DELETED + " != 1",
                    dateArgs
            );

            eventRemoved = rows > 0;
            // The flag is cleared whenever the delete call does not throw, even when zero rows
            // matched; the return value still reports whether any row was removed.
            event.setInCalendar(false);
        } catch (Exception e) {
            Timber.d("failed to remove event from calendar", e);
        }

        return eventRemoved;
    }

    private long getPrimaryCalendarId() {
        Uri calendars = CalendarContract.Calendars.CONTENT_URI;
        Cursor c = null;

        try {
            String[] selectionArgs = { CalendarContract.ACCOUNT_TYPE_LOCAL };
            // Only calendars whose account type is not local are considered.
            c = contentResolver.query(calendars, calendarProjection, CalendarContract.Calendars.ACCOUNT_TYPE + " != ?", selectionArgs, null);
        } catch (Exception e) {
            Timber.d("failed to create primary calendar", e);
        }

        long id = -1;
        int rows = c != null ? c.getCount() : 0;
        // Returns the first row with IS_PRIMARY > 0. Example: rows (5, tz, 0) and (9, tz, 1) give
        // 9; with no primary row, or a failed query, it returns -1.
        if (rows > 0) {
            for (int i = 0; i < rows; i++) {
                // The cursor starts before the first row, so moveToNext must run before each read.
                c.moveToNext();
                if (c.getInt(2) > 0) {
                    id = c.getLong(0);
                    break;
                }
            }
        }

        if (c != null) {
            c.close();
        }

        return id;
    }

    private String buildUID(CalendarEvent event) {
        // Locale.US keeps the id digits in ASCII whatever the device locale is; id 42 gives
        // svm_42@ followed by the configured default domain.
        return String.format(Locale.US, "svm_%1$d@%2$s", event.getCalendarEventId(), config.defaultDomain);
    }

    private String[] buildSelectionArgs(CalendarEvent event) {
        String uid = buildUID(event);
        String dateEnd = String.valueOf(event.getCalendarEventTimeEnd());
        // The order must match the three placeholders: start time, end time, UID.
        return new String[]{
                String.valueOf(event.getCalendarEventTimeStart()),
                dateEnd,
                uid
        };
    }
}
