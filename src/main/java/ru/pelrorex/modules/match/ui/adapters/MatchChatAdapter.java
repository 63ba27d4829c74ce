/*
 * Backs a match chat list whose rows are TimestampItem subclasses: each view type is a layout
 * resource id, which is inflated directly and mapped to a holder class. The callback is read only
 * when a holder is created, so setCallback must run before the list first creates its rows.
 * addChatMessageItem inserts new messages so that a trailing goal message stays last, and it sets
 * each message's divider flag from the item before it. findChatDividers turns dividers back on
 * after a range of items changes, and setItems swaps in a new list and applies a precomputed
 * DiffUtil result.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.chat.ChatEventFinishedViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ChatEventActionViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ChatEventGoalViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ChatEventTextViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ChatMessageViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ProgressItemHolder;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatEventVoteDelegate;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventActionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.ChatEventFinishedItem;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.ChatProgressItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DevUtils;

public class MatchChatAdapter extends BaseItemAdapter<TimestampItem> {

    /**
     * One object implements every holder's callback interface, so a single field can be handed to
     * all holder constructors.
     */
    public interface Callback extends
            ChatMessageViewHolder.Callback,
            ChatEventFinishedViewHolder.Callback,
            ChatEventVoteDelegate.Callback,
            ChatEventGoalViewHolder.Callback {
    }

    /**
     * Not final and not set in the constructor; holders created before setCallback receive null.
     */
    private Callback callback;
    private final LayoutInflater layoutInflater;

    public MatchChatAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        // Starts with an empty mutable list so the list-walking methods below have something to
        // read before data arrives.
        setNewItems(new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, @LayoutRes int viewType) {
        // viewType is a layout id, so it is inflated as is; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView = layoutInflater.inflate(viewType, viewGroup, false);

        BaseItemHolder viewHolder = null;
        // Own and other messages differ only in layout and share one holder class; only message
        // rows get the item click listener.
        if (viewType == ChatMessageItem.VIEW_TYPE_OWN || viewType == ChatMessageItem.VIEW_TYPE_OTHER) {
            viewHolder = new ChatMessageViewHolder(itemView, callback);
            setOnItemClickListenerInViewHolder(viewHolder);

        } else if (viewType == ChatEventActionItem.VIEW_TYPE_ACTION) {
            viewHolder = new ChatEventActionViewHolder(itemView, callback);

        } else if (viewType == ChatEventActionItem.VIEW_TYPE_GOAL) {
            // The same callback fills both callback parameters, since it implements each interface
            // the holder needs.
            viewHolder = new ChatEventGoalViewHolder(itemView, callback, callback);

        } else if (viewType == ChatEventActionItem.VIEW_TYPE_TEXT) {
            viewHolder = new ChatEventTextViewHolder(itemView);

        } else if (viewType == ChatEventFinishedItem.VIEW_TYPE) {
            viewHolder = new ChatEventFinishedViewHolder(itemView, callback, callback);

        } else if (viewType == ChatProgressItem.VIEW_TYPE) {
            viewHolder = new ProgressItemHolder(itemView);

        } else {
            // For an unknown type the holder stays null and that null is returned.
            DevUtils.errorHere("Unexpected view type");
        }

        return viewHolder;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addChatMessageItem(ChatMessageItem chatMessageItem) {
        // By default the new message is appended after the last item.
        int position = getItems().size();

        // If the list ends with a goal message, the new message goes in front of it so the goal
        // stays at the bottom.
        if (CollectionUtils.notEmpty(getItems()) &&
                getItems().get(getItems().size() - 1) instanceof ChatMessageItem) {
            ChatMessageItem lastMessageItem = (ChatMessageItem) getItems().get(getItems().size() - 1);
            if (lastMessageItem.isGoalItem()) {
                position = getItems().size() - 1;
                lastMessageItem.setShowDivider(false);
                // The goal item's divider flag changed, so its row is rebound; a null payload asks
                // for a full rebind.
                notifyItemChanged(getItems().size() - 1, null);
            }
        }

        // A divider is shown only when the item just above is not a chat message. Example: [event,
        // msg, goal] inserts at 2, above is msg, so no divider; [event] inserts at 1, above is
        // event, so there is a divider; an empty list inserts at 0 with no divider.
        chatMessageItem.setShowDivider(position > 0
                && !(getItems().get(position - 1) instanceof ChatMessageItem));

        addItem(chatMessageItem, position);
    }

    /**
     * Checks each pair (i, i+1) for i in the given range and turns on the divider of a message
     * that follows a non-message; it never turns a divider off. Example: start 2, count 3 checks
     * pairs (2,3), (3,4) and (4,5).
     */
    public void findChatDividers(int positionStart, int itemsCount) {
        if (positionStart < 0) {
            return;
        }

        for (int i = positionStart; i < positionStart + itemsCount; i++) {
            // The last index has no following item, so it and any index past it are skipped.
            if (i >= getItems().size() - 1) {
                continue;
            }
            TimestampItem previousItem = getItems().get(i);
            TimestampItem nextItem = getItems().get(i + 1);

            if (!(previousItem instanceof ChatMessageItem) && (nextItem instanceof ChatMessageItem)) {
                ((ChatMessageItem) nextItem).setShowDivider(true);
                notifyItemChanged(i + 1, null);
            }
        }
    }

    /**
     * Scans from the end, so the highest index whose item equals the argument wins; returns -1 for
     * null or for no match.
     */
    public int getLastPosition(TimestampItem item) {
        if (item == null) {
            return -1;
        }

        for (int i = getItems().size() - 1; i >= 0; i--) {
            TimestampItem timestampItem = getItems().get(i);
            if (timestampItem.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The new list is installed before the diff is dispatched, so when RecyclerView queries the
     * adapter during the updates it sees the new items; diffResult must have been computed against
     * the old list and these items.
     */
    public void setItems(List<TimestampItem> items, DiffUtil.DiffResult diffResult) {
        setNewItems(items);
        diffResult.dispatchUpdatesTo(this);
    }
}
