/*
 * Helpers for the match chat list. They mark where chat messages begin after other kinds of items,
 * load the stored user votes for a match, and find when a match ended. They also order items by
 * time and compute list differences for a RecyclerView adapter.
 */
package ru.pelrorex.modules.match.util;

import androidx.recyclerview.widget.DiffUtil;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Comparator;
import java.util.List;

import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.match.ui.items.matchonline.DividerItem;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.storage.model.match.ChatEventUserVote;
import ru.pelrorex.modules.storage.model.match.ChatEventUserVote_Table;
import ru.pelrorex.modules.utils.CollectionUtils;

public class ChatHelper {
    /**
     * Edits the list in place and returns the same list, so the list must be mutable; null or
     * empty input is returned unchanged.
     */
    public static List<TimestampItem> findChatDividers(List<TimestampItem> items) {
        if (CollectionUtils.emptyOrNull(items)) {
            return items;
        }

        ChatMessageItem messageItem;
        TimestampItem current;
        TimestampItem previous;

        for (int x = 0; x < items.size() - 1; x++) {
            previous = items.get(x);
            current = items.get(x + 1);

            // A message that follows any non-message item is replaced by a copy with the divider
            // flag on, so the original item object is left unmodified. For [timestamp, message,
            // message], only index 1 gets a divider.
            if (!(previous instanceof ChatMessageItem) && current instanceof ChatMessageItem) {
                messageItem = new ChatMessageItem((ChatMessageItem) current);
                messageItem.setShowDivider(true);
                items.set(x + 1, messageItem);
            }
        }

        // The loop never changes index 0, so a leading divider item has its divider switched off
        // here, and the list never opens with a shown divider.
        if (items.get(0) instanceof DividerItem) {
            ((DividerItem) items.get(0)).setShowDivider(false);
        }

        return items;
    }

    public static List<ChatEventUserVote> loadVotedChatEvents(long matchId) {
        // Runs a synchronous DBFlow query that returns every stored vote row whose matchId
        // matches.
        return SQLite.select().from(ChatEventUserVote.class).where(ChatEventUserVote_Table.matchId.eq(matchId)).queryList();
    }

    public static Long findMatchEndedTime(List<ChatEventMessage> messages) {
        // Returns the timestamp of the first FINISHED message in list order, or null when there is
        // none; a null list throws NullPointerException.
        Long result = null;
        for (ChatEventMessage message : messages) {
            if (message.getType() == ChatMessageType.FINISHED) {
                result = message.getTimestamp();
                break;
            }
        }

        return result;
    }

    /**
     * Items with equal ids compare as 0. Otherwise items are ordered by timestamp, and equal
     * timestamps are ordered by id.
     */
    public static Comparator<TimestampItem> getChatComparator() {
        return (lhs, rhs) -> {
            if (lhs.getId() == rhs.getId()) {
                return 0;
            }

            if (lhs.getTimestamp() < rhs.getTimestamp()) {
                return -1;
            } else if (lhs.getTimestamp() > rhs.getTimestamp()) {
                return 1;
            } else {
                return Long.compare(lhs.getId(), rhs.getId());
            }
        };
    }

    /**
     * Items count as the same entry when their ids match, and as unchanged only when equals holds.
     * An entry whose fields changed under the same id is therefore reported as a change, not as a
     * removal plus an insertion.
     */
    public static DiffUtil.DiffResult findDiffResult(List<TimestampItem> oldItems, List<TimestampItem> newItems) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItems.get(oldItemPosition).getId() == newItems.get(newItemPosition).getId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }
        });
    }
}
