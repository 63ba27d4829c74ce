/*
 * Turns a parsed chat event into a list item for the match-online feed. build first works out the
 * voting state through buildState. It then returns a ChatEventFinishedItem for FINISHED events, or
 * a ChatEventActionItem whose description is the minute label followed by the first player, with
 * the minute part tinted gray. buildState is static, so it can be called without an instance. It
 * checks the user's recorded votes first and only then applies a 30-minute voting window counted
 * from the match start.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.builders;

import android.content.Context;
import android.text.Spannable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventActionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventItem;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.ChatEventFinishedItem;
import ru.pelrorex.modules.storage.model.match.ChatEventUserVote;
import ru.pelrorex.modules.utils.text.TextUtils;

public class ChatEventItemBuilder {
    private final Context context;

    @Inject
    public ChatEventItemBuilder(Context context) {
        this.context = context;
    }

    public TimestampItem build(ChatEventMessage message, MatchOnline match, List<ChatEventUserVote> userResult,
                               Long matchStartTime) {
        // The state is computed before the type check because both item kinds take it.
        ChatEventItem.State itemState = buildState(userResult, message.getId(), matchStartTime);

        if (message.getType() == ChatMessageType.FINISHED) {
            return new ChatEventFinishedItem(message, itemState, match);
        }

        // The formatted minute label is reused below as the substring to colour, so it must match
        // the start of the description text exactly.
        String minutes = context.getString(R.string.pattern_string_with_apostrophe, message.getMinutes());

        final Spannable description = TextUtils.getSpannableWithColoredSubstring(
                context, minutes + " " + message.getFirstPlayer(), minutes, R.color.gray_75);

        return new ChatEventActionItem(
                message,
                itemState,
                description);
    }

    /**
     * A recorded vote wins over any timing: a matching vote gives INACTIVE_USER_VOTED_GOOD or
     * INACTIVE_USER_VOTED_BAD by its result flag. With no vote and a null start time, voting stays
     * ACTIVE.
     */
    public static ChatEventItem.State buildState(List<ChatEventUserVote> userResult, long eventId, Long matchStartTime) {
        ChatEventUserVote eventUserVote = findEventById(userResult, eventId);
        if (eventUserVote != null) {
            if (eventUserVote.isResult()) {
                return ChatEventItem.State.INACTIVE_USER_VOTED_GOOD;
            }
            return ChatEventItem.State.INACTIVE_USER_VOTED_BAD;
        }

        if (matchStartTime == null) {
            return ChatEventItem.State.ACTIVE;
        }

        // matchStartTime is in seconds
        final long timeDiff = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(matchStartTime);
        final long maxVotingDuration = TimeUnit.MINUTES.toMillis(30);
        // Example: a match that started 31 minutes ago gives 1,860,000 ms, above the 1,800,000 ms
        // limit, so voting is closed. At exactly 30 minutes the strict comparison still returns
        // ACTIVE.
        if (timeDiff > maxVotingDuration) {
            return ChatEventItem.State.INACTIVE_USER_HAS_NOT_VOTED;
        }

        return ChatEventItem.State.ACTIVE;
    }

    /**
     * A linear scan that returns the first vote whose event id matches, or null when none does.
     * Later duplicates are ignored, and the list itself must not be null.
     */
    private static ChatEventUserVote findEventById(List<ChatEventUserVote> userResult, long eventId) {
        for (ChatEventUserVote item : userResult) {
            if (item.getEventId() == eventId) {
                return item;
            }
        }
        return null;
    }
}
