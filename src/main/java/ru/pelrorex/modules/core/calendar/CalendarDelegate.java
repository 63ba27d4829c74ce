/*
 * Adds or removes CalendarEvent entries in the device calendar through CalendarManager for a
 * fragment or activity host, first checking WRITE_CALENDAR and READ_CALENDAR. When permission is
 * not yet held, the toggle is parked in pendingEvent and replayed from onRequestPermissionResult.
 * Events added here or passed to trackEvent(s) go into a set; a ContentObserver on the events URI
 * re-verifies each tracked event on any calendar change and reports those whose inCalendar flag
 * flipped to the callback. onDestroyed drops the fragment, callback, tracked set and pending
 * event, and unregisters the observer.
 */
package ru.pelrorex.modules.core.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.util.permissions.PermissionsHelper;
import ru.pelrorex.modules.utils.callbacks.TCallback;

/**
 * Класс для событий календаря.
 *
 * При тапе на кнопку:
 * 1) проверяем есть ли у нас пермиссии
 * 1.1) если есть --> Добавляем или удаляем событие из календаря
 * 1.2) если нет --> Запрашиваем пермиссии, при успешном предоставлении доступа добавляем или удаляем событие
 *
 * Плюшка: мониторим совершенные изменения в календаре через ContentObserver и сообщаем о них в onCalendarEventChangedCallback.
 */
public class CalendarDelegate extends FragmentDelegate {

    private CalendarManager manager;
    private ContentResolver contentResolver;
    private PermissionsHelper permissionsHelper;
    /**
     * Stays null until registerCalendarObserver succeeds; the permission subscription in onCreated
     * also reads it to avoid registering a second observer.
     */
    private CalendarObserver calendarObserver;
    private String rationaleText;
    /**
     * Event whose toggle waited on a permission prompt; onRequestPermissionResult consumes it and
     * always resets it to null.
     */
    private CalendarEvent pendingEvent;
    /**
     * Fragment passed to checkPermissions by toggleCalendarEvent; set through setFrg and cleared
     * in onDestroyed.
     */
    Fragment frg;
    private TCallback<CalendarEvent> onCalendarEventChangedCallback;
    /**
     * A HashSet, so adding the same event twice keeps one entry as far as CalendarEvent equality
     * allows; only these events are re-checked when the calendar changes.
     */
    private final Set<CalendarEvent> trackedEvents;

    @Inject
    public CalendarDelegate(Context ctx, CalendarManager calendarManager, PermissionsHelper permissionsHelper) {
        this.manager = calendarManager;
        this.permissionsHelper = permissionsHelper;
        trackedEvents = new HashSet<>();
        contentResolver = ctx.getContentResolver();
    }

    @Override
    protected void onCreated() {
        rationaleText = act.getString(R.string.need_permission_calendar);
        // With both permissions already held, the observer is registered at once; otherwise
        // registration waits for a later grant.
        if (permissionsHelper.hasPermission(Manifest.permission.WRITE_CALENDAR) && permissionsHelper.hasPermission(Manifest.permission.READ_CALENDAR)) {
            registerCalendarObserver();
        } else {
            // Registers the observer once, after a grant leaves both calendar permissions held.
            permissionsHelper.permissionState
                    .compose(unsubscribeOnDestroy())
                    .filter(info -> info.granted && calendarObserver == null
                            && permissionsHelper.hasPermission(Manifest.permission.WRITE_CALENDAR)
                            && permissionsHelper.hasPermission(Manifest.permission.READ_CALENDAR))
                    .subscribe(permission -> registerCalendarObserver());
        }
    }

    /**
     * The Handler is bound to the calling thread's looper, so onChange runs on that thread; on a
     * thread without a looper nothing is registered and calendarObserver stays null.
     */
    private void registerCalendarObserver() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            calendarObserver = new CalendarObserver(new Handler(looper));
            // Passing false limits notifications to the events URI itself rather than its
            // descendant URIs.
            contentResolver.registerContentObserver(CalendarManager.EVENTS_URI, false, calendarObserver);
        }
    }

    public void toggleCalendarEvent(CalendarEvent event) {
        if (event == null) {
            return;
        }

        // Request code 11 must match the check in onRequestPermissionResult. When this returns
        // false, the event is kept so the toggle can finish once the result arrives.
        if (permissionsHelper.checkPermissions(frg, new String[]{
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        }, rationaleText, 11)) {
            // The current inCalendar flag picks the direction: true removes the event, false adds
            // it.
            if (event.isInCalendar()) {
                removeEvent(event);
            } else {
                addEvent(event);
            }
        } else {
            pendingEvent = event;
        }
    }

    /**
     * Same flow as toggleCalendarEvent, but the permission check goes through the activity instead
     * of the fragment.
     */
    public void toggleCalendarEventFromActivity(CalendarEvent event) {
        if (event == null) {
            return;
        }

        if (permissionsHelper.checkPermissions(act, new String[]{
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        }, rationaleText, 11)) {
            if (event.isInCalendar()) {
                removeEvent(event);
            } else {
                addEvent(event);
            }
        } else {
            pendingEvent = event;
        }
    }

    private void addEvent(CalendarEvent event) {
        // The manager needs the activity to open the new event, so nothing is inserted before the
        // delegate has an activity.
        if (act == null) {
            return;
        }

        // Passing true also opens the inserted event in the calendar app when one can handle it.
        // On success the event is tracked, so later edits made in that app are reported.
        if (manager.addEvent(act, event, true)) {
            trackedEvents.add(event);

            if (onCalendarEventChangedCallback != null) {
                onCalendarEventChangedCallback.handle(event);
            }
        } else {
            // The manager returns false when the insert produced no row.
            shortSnack(R.string.error_calendar_not_found);
        }
    }

    private void removeEvent(CalendarEvent event) {
        // The snack appears only when at least one row was deleted. The event stays in
        // trackedEvents, so later changes to it are still reported.
        if (manager.deleteEvent(event)) {
            shortSnack(R.string.calendar_event_removed);
        }
    }

    public boolean verifyEvent(CalendarEvent event) {
        return manager.verifyEvent(event);
    }

    /**
     * Only the WRITE_CALENDAR grant decides whether the pending toggle is replayed; the pending
     * event is cleared even when permission was denied, so a denial never causes a later replay.
     */
    public void onRequestPermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 11) {
            if (permissionsHelper.isGranted(act, Manifest.permission.WRITE_CALENDAR, grantResults)) {
                if (pendingEvent != null) {
                    if (pendingEvent.isInCalendar()) {
                        removeEvent(pendingEvent);
                    } else {
                        addEvent(pendingEvent);
                    }
                }
            }

            pendingEvent = null;
        }
    }

    /**
     * Runs on the observer's looper thread for every events-URI change; the changed URI is not
     * used, so every tracked event is re-queried.
     */
    private void onCalendarChange() {
        boolean inCalendarNew;
        if (trackedEvents.size() > 0) {
            for (CalendarEvent event : trackedEvents) {
                // Captures the flag as it was before the re-query; verifyEvent then overwrites it.
                // Example: true before, the user deletes the event in the calendar app, and the
                // query now finds no row, so the flag becomes false and the event is reported.
                inCalendarNew = event.isInCalendar();
                manager.verifyEvent(event);

                // notify those whose status has changed
                if (inCalendarNew && !event.isInCalendar()
                    || !inCalendarNew && event.isInCalendar()) {
                    onCalendarEventChangedCallback.handle(event);
                }
            }
        }
    }

    /**
     * Adds every element of the list; no events are removed, so the set only grows until
     * onDestroyed clears it.
     */
    public <T extends CalendarEvent> void trackEvents(List<T> events) {
        for (T event : events) {
            trackedEvents.add(event);
        }
    }

    public <T extends CalendarEvent> void trackEvent(T event) {
        trackedEvents.add(event);
    }

    @Override
    protected void onDestroyed() {
        frg = null;
        onCalendarEventChangedCallback = null;
        trackedEvents.clear();
        pendingEvent = null;
        if (calendarObserver != null) {
            contentResolver.unregisterContentObserver(calendarObserver);
        }
    }

    /**
     * Fluent setter, so a host can chain setFrg and setOnCalendarEventChangedCallback.
     */
    public CalendarDelegate setFrg(Fragment frg) {
        this.frg = frg;
        return this;
    }

    public CalendarDelegate setOnCalendarEventChangedCallback(TCallback<CalendarEvent> onCalendarEventChangedCallback) {
        this.onCalendarEventChangedCallback = onCalendarEventChangedCallback;
        return this;
    }

    private class CalendarObserver extends ContentObserver {
        CalendarObserver(Handler h) {
            super(h);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            onCalendarChange();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            onChange(selfChange);
        }
    }
}
