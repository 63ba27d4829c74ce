/*
 * Binds a goal chat event: the title, an assist line, share and video buttons, a divider and a
 * vote delegate. The click listeners are attached once in the constructor and read the item saved
 * by the last bindData. They forward to an optional Callback, passing the first player text for
 * share and the message's video for play.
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
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A goal in the chat: the minute and the scorer, the assistant when known, a share button, a
 * video button when the goal has a video, and the good/bad vote.
 */
public class ChatEventGoalViewHolder extends BaseItemHolder<ChatEventActionItem> {

    private final Callback callback;
    private final ChatEventVoteDelegate votingDelegate;

    private TextView title;
    private TextView description;
    private ImageView share;
    private ImageView video;
    private View divider;

    /**
     * Saved on each bind for the constructor's click listeners. It is null until the first bind,
     * which is why both handlers check it.
     */
    private ChatEventActionItem item;

    public ChatEventGoalViewHolder(View itemView, Callback callback, ChatEventVoteDelegate.Callback votingCallback) {
        super(itemView);
        this.callback = callback;
        votingDelegate = new ChatEventVoteDelegate(itemView, votingCallback);

        title = Views.find(itemView, R.id.chat_event_title);
        description = Views.find(itemView, R.id.chat_event_description);
        share = Views.find(itemView, R.id.share);
        video = Views.find(itemView, R.id.video);
        divider = Views.find(itemView, R.id.divider);

        // Both buttons get a borderless touch ripple before their listeners are attached.
        ViewUtils.setSelectableItemBorderlessBackground(share);
        ViewUtils.setSelectableItemBorderlessBackground(video);
        share.setOnClickListener(v -> onShareClicked());
        video.setOnClickListener(v -> onVideoClicked());
    }

    @Override
    public void bindData(ChatEventActionItem item) {
        this.item = item;
        ChatEventMessage message = item.getChatEventMessage();

        title.setText(item.getTimeAndFirstName());
        String assistant = message.getSecondPlayer();
        // With an assistant named "Ivanov", the assist pattern is filled with that name; with
        // none, the text is cleared and the line hidden.
        description.setText(TextUtils.isEmpty(assistant) ? null
                : itemView.getResources().getString(R.string.pattern_goal_assist, assistant));
        description.setVisibility(TextUtils.isEmpty(assistant) ? View.GONE : View.VISIBLE);
        // Set both ways, because a recycled holder may keep the previous goal's video button.
        video.setVisibility(message.getVideo() != null ? View.VISIBLE : View.GONE);
        divider.setVisibility(item.showDivider() ? View.VISIBLE : View.GONE);

        votingDelegate.bind(item);
    }

    private void onShareClicked() {
        // The share action forwards the message's first player text as the goal text. Nothing
        // happens when there is no callback or no bound item.
        if (item != null && callback != null) {
            callback.onGoalShareClicked(item.getChatEventMessage().getFirstPlayer());
        }
    }

    /**
     * Only reachable while the video button is visible, i.e. when the goal has a video.
     */
    private void onVideoClicked() {
        // Passes the bound message's video object to the callback, guarded the same way as share.
        if (item != null && callback != null) {
            callback.playVideo(item.getChatEventMessage().getVideo());
        }
    }

    /**
     * The host implements this; a null callback simply makes both buttons do nothing.
     */
    public interface Callback {
        void onGoalShareClicked(String goalText);

        void playVideo(ChatEventMessage.Video video);
    }
}
