package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A chat message, the user's own or someone else's: the text, its time, the logo of the team the
 * author supports and, above the first message after an event, a divider. A message being typed
 * as a goal shout is dimmed while inactive, shakes when its text stops growing and pops in when
 * sent.
 */
public class ChatMessageViewHolder extends BaseItemHolder<ChatMessageItem> {

    private final Callback callback;

    private View message;
    private TextView content;
    private TextView date;
    private ImageView teamLogo;
    private View divider;

    public ChatMessageViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        message = Views.find(itemView, R.id.chat_message);
        content = Views.find(itemView, R.id.chat_message_content_text);
        date = Views.find(itemView, R.id.chat_message_date);
        teamLogo = Views.find(itemView, R.id.chat_message_team_logo);
        divider = Views.find(itemView, R.id.divider);
    }

    @Override
    public void bindData(ChatMessageItem item) {
        content.setText(item.getContent());
        date.setText(item.getTime());
        divider.setVisibility(item.showDivider() ? View.VISIBLE : View.GONE);

        // Authors who support neither team get no logo.
        teamLogo.setImageDrawable(null);
        // Clearing the logo above keeps a recycled row from showing the previous author's logo. A
        // load starts only for a positive tag id and a non-null callback.
        if (callback != null && item.getTeamTagId() > 0) {
            callback.loadImage(teamLogo, item.getTeamTagId());
        }

        // Inactive messages are drawn at half opacity; alpha is set on every bind because holders
        // are recycled.
        message.setAlpha(item.isActive() ? 1f : 0.5f);

        // Each animation flag is consumed here, so a later rebind does not replay it.
        if (item.isStartShakingAnimation()) {
            item.setStartShakingAnimation(false);
            // Pixel offsets damp from 12 to 0 over 400 ms, which gives seven segments of about 57
            // ms each.
            ObjectAnimator.ofFloat(message, View.TRANSLATION_X, 0, 12, -12, 8, -8, 4, -4, 0)
                    .setDuration(400)
                    .start();
        } else if (item.isStartScaleAnimation()) {
            item.setStartScaleAnimation(false);
            // The message grows from 80% to full size in 200 ms. Shaking wins if both flags are
            // set.
            message.setScaleX(0.8f);
            message.setScaleY(0.8f);
            message.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public interface Callback {
        void loadImage(ImageView imageView, long tagId);
    }
}
