/*
 * Drives the push path from delivery to dismissal under Robolectric. push() builds the receive
 * intent that GCM hands over and starts PushService with it, once per message. The test then reads
 * the notifications through the notification manager's shadow. Finally it replays the summary's
 * delete intent and checks which stored messages remain. Both pushes go into the same
 * application's notification manager and database, so the dismissal check depends on both messages
 * having been stored first.
 */
package ru.pelrorex.modules.core.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import ru.pelrorex.modules.storage.model.PushMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message reaches the GCM listener service as GCM hands it over and shows the notification
 * the app builds, one summary per match; dismissing a match's summary (the NOTIFICATION_DELETED
 * broadcast) clears its stored text and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Each call makes a new service and passes the intent through onCreate and onStartCommand with
     * start id 1. The extras are the payload the service reads; only event_id and message differ
     * between calls.
     */
    private static void push(Application app, String eventId, String message) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, PushService.class)
                .putExtra("from", "1234567890")
                .putExtra("type", "match")
                .putExtra("event_id", eventId)
                .putExtra("title", "Шахтёр — Динамо")
                .putExtra("message", message);
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void aMatchPushShowsItsNotificationsAndDismissingTheSummaryClearsItsText() {
        Application app = RuntimeEnvironment.getApplication();
        push(app, "777", "Гол! 1:0");
        push(app, "778", "Гол! 0:1");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Two matches give four notifications, so each match posts two: its summary and one more.
        assertEquals(4, notifications.size());
        // The summary is looked up with the event id as its notification id, so event 777 gives
        // notification 777.
        Notification summary = notifications.getNotification(777);
        assertEquals("Шахтёр — Динамо", summary.extras.getString(Notification.EXTRA_TITLE));
        // each match's summary holds only its own lines
        assertEquals("Гол! 1:0", summary.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Гол! 0:1", notifications.getNotification(778).extras.getString(Notification.EXTRA_TEXT));

        // Sending the saved delete intent is what the system does when the summary is dismissed.
        // Idling the main looper lets the receiver run before the database is read.
        app.sendBroadcast(shadowOf(summary.deleteIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Only event 778's text survives, so the dismissal removes the rows of one match, not
        // every stored push.
        List<PushMessage> left = SQLite.select().from(PushMessage.class).queryList();
        assertEquals(1, left.size());
        assertEquals("Гол! 0:1", left.get(0).getText());
    }
}
