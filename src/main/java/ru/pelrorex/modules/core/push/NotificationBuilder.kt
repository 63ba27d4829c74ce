/*
 * Turns the fields of a push into Android notifications for four cases: generic app links, match
 * events, comment replies and status comments. Each public builder wraps an app link in a
 * TaskStackBuilder PendingIntent, so a tap opens the target screen with a back stack behind it. It
 * also adds big-text style and the launcher icon, then returns the built Notification without
 * posting it. PushService does the posting. Match pushes return a child notification and a group
 * summary that share the group key eventId. The summary text builds up across pushes in the
 * PushMessage table, which createMatchSummary reads and saves on every match push.
 */
package ru.pelrorex.modules.core.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.util.Pair

import com.raizlabs.android.dbflow.sql.language.SQLite

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.applinks.AppLink
import ru.pelrorex.modules.core.applinks.AppLinkHost
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.ui.activities.AppLinkActivity
import ru.pelrorex.modules.core.ui.activities.preferences.MainPreferencesActivity
import ru.pelrorex.modules.core.ui.activities.preferences.PushPreferencesActivity
import ru.pelrorex.modules.storage.model.PushMessage
import ru.pelrorex.modules.storage.model.PushMessage_Table
import ru.pelrorex.modules.utils.AndroidUtils
import ru.pelrorex.modules.utils.text.TextUtils

/**
 * ctx supplies resources, strings and intents; config is only handed to the summary delete intent.
 */
class NotificationBuilder(private val ctx: Context, private val config: ApplicationConfig) {

    /**
     * Used for any host without a dedicated builder. A tap opens the app link built from host, id
     * and appLinkUrl, and the gear action opens the main preferences.
     */
    fun buildCustomNotification(id: Long, host: AppLinkHost, text: String, title: String, appLinkUrl: String): Notification {
        val data = AppLink.createPushAppLink(id, host, appLinkUrl)

        // Кликаем по уведомлению
        val appLinkActivityIntent = AppLinkActivity.pushIntent(ctx, data).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val settingsIntent = MainPreferencesActivity.pushIntent(ctx).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // id.toInt() keeps only the low 32 bits of the id, so ids beyond Int range wrap around
        // when used as the request code.
        val contentPendingIntent = TaskStackBuilder.create(ctx)
                .addNextIntentWithParentStack(AppLinkActivity.pushIntent(ctx, data))
                .getPendingIntent(id.toInt(), PendingIntent.FLAG_UPDATE_CURRENT)
        // Кликаем по шестеренке
        val settingsPendingIntent = TaskStackBuilder.create(ctx)
                .addNextIntentWithParentStack(settingsIntent)
                .getPendingIntent(id.toInt(), PendingIntent.FLAG_CANCEL_CURRENT)

        // The gear button shows the prefs label and opens the settings stack built above.
        val settingsAction = NotificationCompat.Action(R.drawable.ic_push_settings, ctx.getString(R.string.prefs), settingsPendingIntent)

        // Whitespace-only text gives empty content. Any other text is converted from HTML and
        // reused as content text, ticker and big text.
        val content = if (text.isBlank()) "" else TextUtils.fromHtml(text)
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(content)
        // The launcher bitmap is decoded again on every call.
        val largeIcon = BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher)

        // Because this checks isNotEmpty rather than isBlank, a title of only spaces still goes
        // through fromHtml and does not fall back to main_news.
        val titleText = if (title.isNotEmpty()) TextUtils.fromHtml(title) else ctx.getString(R.string.main_news)

        // Defaults here are lights and vibration only, with no default sound, whereas the other
        // builders use DEFAULT_ALL. The small icon depends on AndroidUtils.isLolipop().
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setContentTitle(titleText)
                .setContentText(content)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setTicker(content)
                .setSmallIcon(if (AndroidUtils.isLolipop()) R.drawable.ic_statusicon else R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setWhen(System.currentTimeMillis())
                .setStyle(bigTextStyle)
                .addAction(settingsAction)
                .setContentIntent(contentPendingIntent)

        return builder.build()
    }

    /**
     * Returns the per-message child notification as first and the group summary as second.
     * PushService posts the child under a fresh counter id and the summary under eventId.toInt(),
     * so each new push for a match replaces the summary while the children pile up.
     */
    fun buildMatchNotifications(eventId: Long, newTitle: String, text: String): Pair<Notification, Notification> {
        val notificationId = eventId.toInt()

        // The tap target is the match screen, marked as opened from a push.
        val matchLink = AppLink(AppLinkHost.MATCH, eventId).apply {
            withFromPush(true)
        }

        // The match's three PendingIntents use request codes notificationId, notificationId + 1
        // and -notificationId, so FLAG_UPDATE_CURRENT on one never rewrites another. For eventId
        // 42 the codes are 42, 43 and -42.
        val contentPendingIntent = TaskStackBuilder.create(ctx)
                .addNextIntentWithParentStack(AppLinkActivity.pushIntent(ctx, matchLink))
                .getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)

        val largeIcon = BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher)
        // This gear opens the push preferences screen, unlike the generic builder, which opens the
        // main preferences.
        val settingsIntent = PushPreferencesActivity.pushIntent(ctx).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val settingsPendingIntent = TaskStackBuilder.create(ctx)
                .addNextIntentWithParentStack(settingsIntent)
                .getPendingIntent(notificationId + 1, PendingIntent.FLAG_UPDATE_CURRENT)

        val settingsAction = NotificationCompat.Action(R.drawable.ic_push_settings, ctx.getString(R.string.prefs), settingsPendingIntent)

        // This is the same match link plus withShowShare, so the share action lands on the match
        // screen asking it to show sharing.
        val shareMatchLink = AppLink(AppLinkHost.MATCH, eventId).apply {
            withFromPush(true)
            withShowShare(true)
        }
        val shareIntent = AppLinkActivity.pushIntent(ctx, shareMatchLink)
        val pendingShareIntent = TaskStackBuilder.create(ctx)
                .addNextIntentWithParentStack(shareIntent)
                .getPendingIntent(-notificationId, PendingIntent.FLAG_UPDATE_CURRENT)

        val shareAction = NotificationCompat.Action(R.drawable.ic_menu_share, ctx.getString(R.string.action_share), pendingShareIntent)

        // A blank title falls back to push_title_match. The resolved title also feeds the ticker
        // and the summary.
        val title = if (newTitle.isBlank()) ctx.getString(R.string.push_title_match) else newTitle
        // Whitespace-only text collapses to "". The text is not HTML-converted here, unlike in the
        // generic builder.
        val content = if (text.isBlank()) "" else text

        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(content)

        // The group key eventId.toString() ties this child to the summary built below.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setTicker(title)
                .setGroup(eventId.toString())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentPendingIntent)
                .addAction(shareAction)
                .addAction(settingsAction)
                .setStyle(bigTextStyle)

        // The summary receives the raw text rather than content, so a whitespace-only message is
        // still appended to the stored history.
        return Pair(builder.build(), buildMatchSummaryNotification(
                eventId,
                contentPendingIntent,
                settingsAction,
                shareAction,
                title,
                text,
                largeIcon)
        )
    }

    /**
     * Reuses the child's content intent and both actions, so tapping the summary opens the same
     * match as tapping a child.
     */
    private fun buildMatchSummaryNotification(eventId: Long,
                                              contentPendingIntent: PendingIntent?,
                                              settingsAction: NotificationCompat.Action,
                                              shareAction: NotificationCompat.Action,
                                              title: String,
                                              message: String,
                                              largeIcon: Bitmap): Notification {

        // Each match's summary text is stored under its event id.
        val summary = createMatchSummary(eventId, message)

        // An accumulated summary that is blank is shown as an empty content line.
        val summaryContent = if (!summary.isBlank()) summary else ""
        val notificationId = eventId.toInt()

        // The request code is the event id, the same number the summary is posted under, so each
        // match gets its own delete intent; FLAG_CANCEL_CURRENT replaces any earlier one for that
        // id. Dismissing it clears that match's stored summary text.
        val deleteIntent = PendingIntent.getBroadcast(ctx,
                notificationId,
                SummaryDeleteReceiver.makeIntent(notificationId, config),
                PendingIntent.FLAG_CANCEL_CURRENT
        )

        // setGroupSummary(true) marks this as the collapsed entry for the eventId group. Only the
        // summary carries the delete intent.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(summaryContent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setTicker(title)
                .setGroup(eventId.toString())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setGroupSummary(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentPendingIntent)
                .setDeleteIntent(deleteIntent)
                .addAction(shareAction)
                .addAction(settingsAction)
                .setStyle(NotificationCompat.BigTextStyle().bigText(summary))

        return builder.build()
    }

    /**
     * Puts the new message in front of the stored text and saves the row. With stored "1:0" and
     * summary "2:0" the result is "2:0\n1:0", so the newest line comes first. The query and write
     * run on the calling thread.
     */
    private fun createMatchSummary(id: Long, summary: String): String {
        // Пытаемся получить сохраненные данные из БД
        val message = SQLite.select()
                .from(PushMessage::class.java)
                .where(PushMessage_Table.id.eq(id))
                .querySingle()

        // Добавляем новые данные к тому что есть в базе
        val newSummary = message?.text?.let { summary + "\n" + it } ?: summary

        // If a row was found it is updated; otherwise a new row is created with this id, so save()
        // inserts it.
        val dbMessage = message ?: PushMessage().apply { this.id = id }
        dbMessage.text = newSummary

        dbMessage.save()

        return newSummary
    }

    /**
     * eventId keys the reply link and the request code, while objectId identifies the parent
     * document that is placed below it in the back stack.
     */
    fun buildCommentsReplyNotification(objectId: Long, eventId: Long, docTypeId: Int, notificationTitle: String, text: String): Notification {
        val title = if (notificationTitle.isBlank()) ctx.getString(R.string.push_title_comment_reply) else notificationTitle
        // The text is used as-is, with no blank or HTML handling.
        val notificationText = text

        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(notificationText)
        val largeIcon = BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher)

        val notificationId = eventId.toInt()
        // Declared as a val, it is assigned exactly once on every branch below.
        val parentLinkHost: AppLinkHost?

        val data = AppLink(AppLinkHost.COMMENTS_REPLY, eventId).apply {
            // The link carries the document type id together with the from-push flag.
            withDocTypeId(docTypeId.toLong())
            withFromPush(true)
        }

        val intent = AppLinkActivity.pushIntent(ctx, data)

        // NEWS maps to NEWS, MATERIAL to ARTICLE, BLOG_POST to BLOG_POST and STATUS to STATUS. A
        // type outside these four, or an id for which byId returns null, leaves no parent.
        val docType = DocType.byId(docTypeId)
        if (docType != null) {
            when (docType) {
                DocType.NEWS -> parentLinkHost = AppLinkHost.NEWS
                DocType.MATERIAL -> parentLinkHost = AppLinkHost.ARTICLE
                DocType.BLOG_POST -> parentLinkHost = AppLinkHost.BLOG_POST
                DocType.STATUS -> parentLinkHost = AppLinkHost.STATUS
                else -> parentLinkHost = null
            }
        } else {
            parentLinkHost = null
        }

        val taskBuilder = TaskStackBuilder.create(ctx)
        // With a parent, the stack is the parent's declared parent activities, then the document
        // screen, then the reply screen, so Back from the replies returns to the document. Without
        // a parent, only the reply screen's declared parent stack is used.
        if (parentLinkHost != null) {
            taskBuilder.addNextIntentWithParentStack(AppLinkActivity.pushIntent(ctx, AppLink(parentLinkHost, objectId))).addNextIntent(intent)
        } else {
            taskBuilder.addNextIntentWithParentStack(intent)
        }

        // The request code is eventId.toInt(), so a later reply push for the same event updates
        // this intent's extras.
        val contentPendingIntent = taskBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)

        // Unlike match pushes, this has no group and no action buttons.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(notificationText)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setTicker(title)
                .setContentIntent(contentPendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setWhen(System.currentTimeMillis())
                .setStyle(bigTextStyle)

        return builder.build()
    }

    /**
     * statusId serves as both the link id and the request code. The title is always the fixed
     * push_title_status_comment string, and a null message becomes empty text.
     */
    fun buildStatusCommentNotification(statusId: Long, message: String?): Notification {
        val title = ctx.getString(R.string.push_title_status_comment)
        val notificationText = message ?: ""

        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(notificationText)
        val largeIcon = BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher)

        val notificationId = statusId.toInt()

        val data = AppLink(AppLinkHost.STATUS_COMMENT, statusId)

        val contentPendingIntent = TaskStackBuilder.create(ctx)
                .addNextIntentWithParentStack(AppLinkActivity.pushIntent(ctx, data))
                .getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(notificationText)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setTicker(title)
                .setContentIntent(contentPendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setWhen(System.currentTimeMillis())
                .setStyle(bigTextStyle)

        return builder.build()
    }

    companion object {
        /**
         * All builders post to this single channel id.
         */
        private const val CHANNEL_ID = "default"
    }

}
