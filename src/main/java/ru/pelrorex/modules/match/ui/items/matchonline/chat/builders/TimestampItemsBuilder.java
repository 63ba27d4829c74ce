/*
 * Turns chat messages into list rows, each holding the message, its formatted posting time and
 * whether the signed-in user wrote it. Messages with an empty or null user name or content are
 * dropped. The rows come back in the reverse of the input order. The list is typed as
 * TimestampItem but holds ChatMessageItem rows.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.chat.builders;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.legacy.api.model.chat.MatchChat;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.utils.text.StringUtils;

public class TimestampItemsBuilder {
    private final Context context;
    private final AuthManager authManager;

    @Inject
    public TimestampItemsBuilder(Context context, AuthManager authManager) {
        this.context = context;
        this.authManager = authManager;
    }

    public List<TimestampItem> build(List<MatchChat.Message> messages) {
        List<TimestampItem> items = new ArrayList<>(messages.size());

        // A user id of zero or less marks no message as the user's own.
        long userId = authManager.getId();
        for (MatchChat.Message message : messages) {
            if (StringUtils.emptyOrNull(message.getUserName()) || StringUtils.emptyOrNull(message.getContent())) {
                continue;
            }

            // Posting time is in seconds and is turned into milliseconds, so 90 becomes 90000.
            String timestamp = DateTimeUtils.formatChatMessageTime(context, TimeUnit.SECONDS.toMillis(message.getPostedTime()));
            boolean isMine = userId > 0 && message.getUserId() == userId;
            items.add(new ChatMessageItem(message, timestamp, isMine));
        }

        // After reversing, the last kept input message comes first.
        Collections.reverse(items);

        return items;
    }
}
