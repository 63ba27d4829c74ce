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

import ru.pelrorex.modules.storage.model.PushMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message reaches the GCM listener service as GCM hands it over and shows the notification
 * the app builds; dismissing the match summary (the NOTIFICATION_DELETED broadcast) clears its
 * stored text.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    @Test
    public void aMatchPushShowsItsNotificationsAndDismissingTheSummaryClearsItsText() {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, PushService.class)
                .putExtra("from", "1234567890")
                .putExtra("type", "match")
                .putExtra("event_id", "777")
                .putExtra("title", "Шахтёр — Динамо")
                .putExtra("message", "Гол! 1:0");
        Robolectric.buildService(PushService.class, message).create().startCommand(0, 1);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, notifications.size());
        Notification summary = notifications.getNotification(777);
        assertEquals("Шахтёр — Динамо", summary.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, SQLite.select().from(PushMessage.class).queryList().size());

        app.sendBroadcast(shadowOf(summary.deleteIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SQLite.select().from(PushMessage.class).queryList().size());
    }
}
