/*
 * Binds a card, substitution or similar chat event into an icon, a minute-and-player title, an
 * optional second player line and a divider. Voting is handed to a ChatEventVoteDelegate that is
 * built once over the item view and rebound for each item.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatEventVoteDelegate;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventActionItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A card, substitution or other action in the chat: the event icon, the minute with the first
 * player, the second player (who came off) when there is one, and the good/bad vote.
 */
public class ChatEventActionViewHolder extends BaseItemHolder<ChatEventActionItem> {

    /**
     * Created once per holder over the same item view; bindData rebinds it to each new item.
     */
    private final ChatEventVoteDelegate votingDelegate;

    private ImageView icon;
    private TextView title;
    private TextView secondPlayer;
    private View divider;

    public ChatEventActionViewHolder(View itemView, ChatEventVoteDelegate.Callback votingCallback) {
        super(itemView);
        votingDelegate = new ChatEventVoteDelegate(itemView, votingCallback);

        icon = Views.find(itemView, R.id.chat_event_icon);
        title = Views.find(itemView, R.id.chat_event_title);
        secondPlayer = Views.find(itemView, R.id.chat_event_second_player);
        divider = Views.find(itemView, R.id.divider);
    }

    @Override
    public void bindData(ChatEventActionItem item) {
        ChatEventMessage message = item.getChatEventMessage();
        // An icon id of 0 means the event type has no icon, and clearing the drawable stops a
        // recycled row from keeping the previous event's icon.
        if (message.getType().getIconId() != 0) {
            icon.setImageResource(message.getType().getIconId());
        } else {
            icon.setImageDrawable(null);
        }
        title.setText(item.getTimeAndFirstName());
        secondPlayer.setText(message.getSecondPlayer());
        // The line collapses when the second player is null or empty, so a card event with no
        // second player takes no space.
        secondPlayer.setVisibility(TextUtils.isEmpty(message.getSecondPlayer()) ? View.GONE : View.VISIBLE);
        divider.setVisibility(item.showDivider() ? View.VISIBLE : View.GONE);

        // Binding the vote last lets the delegate show the current item's vote state on a recycled
        // row.
        votingDelegate.bind(item);
    }
}
