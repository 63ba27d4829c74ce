/*
 * Loads a match's chat messages and turns them into display items. run fetches the messages for
 * the id set by withParams. build then reverses their order, strips HTML from names and content,
 * formats each posting time and flags messages written by the signed-in user. formatTime uses the
 * Android context to render the time.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;

import javax.inject.Inject;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.chat.MatchChat;
import ru.pelrorex.modules.match.legacy.api.services.LegacyChatApi;
import ru.pelrorex.modules.match.legacy.ui.items.chat.MessageItem;

public class MatchChatTask extends TaskBase<MessageItem[]> {
    private final Context context;
    private final LegacyChatApi api;
    private final AuthManager authManager;

    private long matchId;
    private boolean useCache;

    @Inject
    public MatchChatTask(Context context, LegacyChatApi api, AuthManager authManager) {
        this.context = context;
        this.api = api;
        this.authManager = authManager;
    }

    public MatchChatTask withParams(long matchId, boolean useCache) {
        this.matchId = matchId;
        this.useCache = useCache;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public MessageItem[] run(TaskContext taskContext) throws Exception {
        MatchChat.Message[] messages = api.getMatchChat(matchId).getMessages();
        return build(messages);
    }

    private MessageItem[] build(MatchChat.Message[] messages) {
        MessageItem[] result = new MessageItem[messages.length];
        long currentUserId = authManager.getId();
        // i walks forward while resultIndex walks back, so the order is reversed. With 3 messages,
        // messages[0] lands in result[2] and messages[2] in result[0].
        for (int i = 0, resultIndex = result.length - 1; i < messages.length; i++, resultIndex--) {
            MatchChat.Message message = messages[i];
            // The posted time is in seconds and is scaled to milliseconds for DateUtils, so 1500
            // becomes 1500000. The item itself still receives the raw seconds value.
            long postedTime = message.getPostedTime() * 1000L;
            result[resultIndex] = new MessageItem(
                message.getId(),
                Html.fromHtml(message.getUserName()).toString(),
                Html.fromHtml(message.getContent()).toString(),
                message.getPostedTime(),
                formatTime(postedTime),
                currentUserId > 0 && message.getUserId() == currentUserId);
        }
        return result;
    }

    /**
     * Shows only the clock time for a time on today's date, and both date and time for any other
     * day.
     */
    private String formatTime(long time) {
        int flags = DateUtils.isToday(time) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE;
        return DateUtils.formatDateTime(context, time, flags);
    }

    public static class Event extends BaseEvent<MessageItem[]> { }
}
