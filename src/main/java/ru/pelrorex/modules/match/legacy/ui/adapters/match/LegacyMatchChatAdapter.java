/*
 * Shows chat messages in a RecyclerView as speech bubbles, with the bubble drawn on the left for
 * other people's messages and on the right for the user's own. The constructor reads the bubble
 * dimensions and colours once into two shared builders. Each holder then builds a drawable from
 * one of them the first time its view has no background. The view type itself is inflated as the
 * layout, so a message's view type has to be a layout resource id.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.match;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.drawable.ChatMessageDrawable;
import ru.pelrorex.modules.match.legacy.ui.items.chat.MessageItem;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

public class LegacyMatchChatAdapter extends BaseItemAdapter<MessageItem> {

    /**
     * Configured with setLeft(true) for other authors' messages; rightDrawableBuilder never calls
     * setLeft, so it keeps whatever side the builder uses by default.
     */
    protected ChatMessageDrawable.Builder leftDrawableBuilder;
    protected ChatMessageDrawable.Builder rightDrawableBuilder;

    public LegacyMatchChatAdapter(Context context) {
        setHasStableIds(false);

        // Both builders get the same corner radius and triangle size, so the left and right
        // bubbles differ only in colour and side.
        Resources resources = context.getResources();
        int cornerRadius = resources.getDimensionPixelSize(R.dimen.chat_message_corner_radius);
        int triangleWidth = resources.getDimensionPixelSize(R.dimen.chat_message_triangle_width);
        int triangleHeight = resources.getDimensionPixelSize(R.dimen.chat_message_triangle_height);

        leftDrawableBuilder = new ChatMessageDrawable.Builder()
                .setLeft(true)
                .setColor(ContextCompat.getColor(context, R.color.chat_message_background_left))
                .setCornerRadius(cornerRadius)
                .setTriangleWidth(triangleWidth)
                .setTriangleHeight(triangleHeight);

        rightDrawableBuilder = new ChatMessageDrawable.Builder()
                .setColor(ContextCompat.getColor(context, R.color.chat_message_background_right))
                .setCornerRadius(cornerRadius)
                .setTriangleWidth(triangleWidth)
                .setTriangleHeight(triangleHeight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is passed straight to inflate as a layout resource id, so each view type
        // reported for an item must name a layout.
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(getItem(position));
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView authorText;
        private final TextView messageText;
        private final TextView dateText;
        private final View messageContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            messageContainer = Views.find(itemView, R.id.chat_message);
            authorText = Views.find(itemView, R.id.chat_message_author);
            messageText = Views.find(itemView, R.id.chat_message_text);
            dateText = Views.find(itemView, R.id.chat_message_date);
        }

        public void bind(MessageItem item) {
            // Own messages put the bubble behind the message text alone; other messages put it
            // behind the whole chat_message container.
            View background = item.isOwn ? messageText : messageContainer;
            // The drawable is built only while the view has no background, so a recycled holder
            // keeps the bubble from its first bind instead of building a new one each time.
            if (background.getBackground() == null) {
                ChatMessageDrawable.Builder backgroundBuilder = item.isOwn ? rightDrawableBuilder : leftDrawableBuilder;
                ViewCompat.setBackground(background, backgroundBuilder.build());
            }
            // The author is set only for other people's messages; for own messages authorText is
            // left as it was.
            if (!item.isOwn) {
                authorText.setText(item.author);
            }
            messageText.setText(item.content);
            dateText.setText(item.time);
        }
    }
}
