/*
 * Receives Google Cloud Messaging pushes, drops those that are disabled or malformed, builds the
 * matching notification through NotificationBuilder and posts it. It then tracks an analytics
 * event and writes the notification id counter to a file. Fields are injected in onCreate, which
 * must run before any message is handled. Each handled push takes the next value from the shared
 * AtomicInteger as its notification id, and a match push also posts its group summary under the
 * event id.
 */
package ru.pelrorex.modules.core.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

import com.google.android.gms.gcm.GcmListenerService

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.analytics.AnalyticsEvent
import ru.pelrorex.modules.core.analytics.Events
import ru.pelrorex.modules.core.applinks.AppLinkHost
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.di.InjectorProvider
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.utils.IOUtils
import ru.pelrorex.modules.utils.ObjectUtils

class PushService : GcmListenerService() {

    @Inject
    internal lateinit var analytics: Analytics
    @Inject
    internal lateinit var config: ApplicationConfig
    /**
     * The shared counter supplies notification ids and is saved to NOTIFICATION_ID_STORAGE after
     * every push that is shown.
     */
    @Inject
    internal lateinit var notificationIdCounter: AtomicInteger
    @Inject
    internal lateinit var pushPrefers: PushPreferences

    /**
     * Injection follows super.onCreate(). The cast fails with ClassCastException if the
     * application does not implement InjectorProvider.
     */
    override fun onCreate() {
        super.onCreate()

        (application as InjectorProvider).injector.component<CoreComponent>().inject(this)
    }

    override fun onMessageReceived(from: String?, bundle: Bundle?) {
        // Locking on the service serialises whole messages, so the counter step, the posting and
        // the file write for one push finish before the next push starts.
        synchronized(this) {
            // The preference check runs before the null check, so a null bundle does not throw
            // while pushes are off.
            if (!pushPrefers.arePushesEnabled()) {
                // Если в настройках выключено получение уведомлений, не показываем их.
                return
            }
            if (bundle == null) {
                throw NullPointerException()
            }

            val host = AppLinkHost.ofValue(bundle.getString("type"))
            // A missing or unparsable event_id becomes -1 and the push is dropped below. objectId
            // keeps its -1 default and is passed on unchanged.
            val eventId = ObjectUtils.toLong(bundle.getString("event_id"), -1L)
            val objectId = ObjectUtils.toLong(bundle.getString("objectId"), -1L)
            val title = bundle.getString("title") ?: ""
            val appLink = bundle.getString("applink") ?: ""

            // On these early returns the counter is not advanced and the file is not written.
            if (host == null || host == AppLinkHost.UNDEFINED || eventId == -1L) {
                return
            }

            // getAndIncrement returns the current value: with the counter at 7 the notification
            // gets id 7 and the counter moves to 8.
            val notificationId = notificationIdCounter.andIncrement
            val message = bundle.getString("message") ?: ""

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = NotificationBuilder(this, config)
            when (host) {
                AppLinkHost.MATCH -> {
                    val notifications = builder.buildMatchNotifications(eventId, title, message)
                    notificationManager.notify(notificationId, notifications.first)
                    // The summary reuses eventId.toInt() as its id, matching the delete intent's
                    // request code in NotificationBuilder.
                    notificationManager.notify(eventId.toInt(), notifications.second)
                }
                AppLinkHost.COMMENTS_REPLY -> {
                    // A missing docTypeId becomes -1 and leaves the reply without a parent
                    // document screen.
                    val notification = builder.buildCommentsReplyNotification(
                            objectId,
                            eventId,
                            ObjectUtils.toInt(bundle.getString("docTypeId"), -1),
                            title,
                            message
                    )
                    notificationManager.notify(notificationId, notification)
                }
                AppLinkHost.STATUS_COMMENT -> {
                    // Status comments are keyed by objectId, not eventId.
                    val notification = builder.buildStatusCommentNotification(objectId, message)
                    notificationManager.notify(notificationId, notification)
                }
                else -> {
                    // The arguments are passed in the order the builder expects: message goes in
                    // as text and title as title.
                    val notification = builder.buildCustomNotification(eventId, host, message, title, appLink)
                    notificationManager.notify(notificationId, notification)
                }
            }

            // For eventId 42 the parameters read {"push":{"<Events.PUSH_RECEIVED>": 42 }}, with
            // the key being the value of Events.PUSH_RECEIVED, and the event name is "42".
            val analyticsEvent = AnalyticsEvent()
                    .setEventCategory(Events.PUSH_RECEIVED)
                    .setEventName(eventId.toString())
                    .setEventParameters(String.format(Locale.US, "{\"push\":{\"%1\$s\": %2\$s }}", Events.PUSH_RECEIVED, eventId))
                    .setAppmetricaScreenName("{}")
                    .setGaScreenName("")
            analytics.track(analyticsEvent)

            // The file is written only for pushes that were posted, so it holds the next unused
            // id.
            IOUtils.writeToFile(this, NOTIFICATION_ID_STORAGE, notificationIdCounter)
        }
    }

    companion object {
        private const val NOTIFICATION_ID_STORAGE = "notification_id_storage"
    }
}
