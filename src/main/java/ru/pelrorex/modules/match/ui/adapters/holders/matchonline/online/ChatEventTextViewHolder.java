/*
 * Binds a plain text chat event into a title, an optional commentator description and a divider,
 * with no icon and no voting.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventActionItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A plain text event in the chat (no icon, no vote): the minute with its text and the
 * commentator's description when there is one.
 */
public class ChatEventTextViewHolder extends BaseItemHolder<ChatEventActionItem> {

    private TextView title;
    private TextView description;
    private View divider;

    public ChatEventTextViewHolder(View itemView) {
        super(itemView);

        title = Views.find(itemView, R.id.chat_event_title);
        description = Views.find(itemView, R.id.chat_event_description);
        divider = Views.find(itemView, R.id.divider);
    }

    @Override
    public void bindData(ChatEventActionItem item) {
        title.setText(item.getTimeAndFirstName());
        // The commentator text comes from the message, while the title comes from the item's
        // combined minute and name.
        String text = item.getChatEventMessage().getDescription();
        description.setText(text);
        // A null or empty description hides the line, so a bare minute event shows only its title.
        description.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // The item decides the divider; setting both states keeps a recycled row from keeping the
        // previous one.
        divider.setVisibility(item.showDivider() ? View.VISIBLE : View.GONE);
    }
}
