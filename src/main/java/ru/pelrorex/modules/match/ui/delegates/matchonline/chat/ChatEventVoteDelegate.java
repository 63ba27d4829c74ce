/*
 * Binds the thumbs-up and thumbs-down vote row of a chat event item, covering counts, icon tint by
 * item state, clicks and a pop animation after voting. ButterKnife fills the four view fields in
 * the constructor. A click goes from onClick to onVote, which reports the vote through Callback,
 * updates the item's state and count, sets the scale flag and calls bind again. bind then plays
 * the animation once and clears the flag. Icons take clicks only in the ACTIVE and
 * INACTIVE_USER_HAS_NOT_VOTED states.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventItem;
import ru.pelrorex.modules.utils.DrawableUtils;

public class ChatEventVoteDelegate implements View.OnClickListener {

    ImageView goodIcon;
    ImageView badIcon;
    TextView goodText;
    TextView badText;

    private final Callback callback;
    private ChatEventItem chatEventItem;

    /**
     * The view fields stay null until ButterKnife.bind runs the generated binding, so the views
     * must exist under rootView.
     */
    public ChatEventVoteDelegate(View rootView, Callback callback) {
        this.callback = callback;
        ButterKnife.bind(this, rootView);
    }

    public void bind(ChatEventItem chatEventItem) {
        this.chatEventItem = chatEventItem;

        ChatEventMessage chatEventMessage = chatEventItem.getChatEventMessage();

        int pollGoodCount = chatEventMessage.getPollGoodCount();
        // A zero count combined with a recorded good vote is shown as 1 so the user's own vote is
        // visible; for example, 0 with INACTIVE_USER_VOTED_GOOD displays "1", while a count of 3
        // stays 3.
        boolean selectedGood = pollGoodCount == 0 && chatEventItem.getState() == ChatEventItem.State.INACTIVE_USER_VOTED_GOOD;
        pollGoodCount = selectedGood ? pollGoodCount + 1 : pollGoodCount;
        setPollCountText(goodText, pollGoodCount);

        int pollBadCount = chatEventMessage.getPollBadCount();
        boolean selectedBad = pollBadCount == 0 && chatEventItem.getState() == ChatEventItem.State.INACTIVE_USER_VOTED_BAD;
        pollBadCount = selectedBad ? pollBadCount + 1 : pollBadCount;
        setPollCountText(badText, pollBadCount);

        // icons
        bindState();

        // The flag is cleared after one play, so rebinding the same item later does not animate
        // again.
        if (this.chatEventItem.isScaleAnimation()) {
            startScaleAnimation();
            this.chatEventItem.setScaleAnimation(false);
        }
    }

    /**
     * A zero count is drawn in gray and any other count in the darker color.
     */
    private static void setPollCountText(TextView view, int count) {
        Context context = view.getContext();
        view.setTextColor(count == 0
                ? ContextCompat.getColor(context, R.color.gray_E0)
                : ContextCompat.getColor(context, R.color.black12));
        view.setText(String.valueOf(count));
    }

    private void bindState() {
        ChatEventItem.State state = chatEventItem.getState();

        // These defaults also apply to any state the switch does not list.
        int goodDrawableId = R.drawable.ic_chat_thumbs_up_grey;
        int badDrawableId = R.drawable.ic_chat_thumbs_down_grey;

        switch (state) {
            case ACTIVE:
            case INACTIVE_USER_HAS_NOT_VOTED:
                goodDrawableId = R.drawable.ic_chat_thumbs_up_grey;
                badDrawableId = R.drawable.ic_chat_thumbs_down_grey;
                break;
            case INACTIVE_USER_VOTED_GOOD:
                goodDrawableId = R.drawable.ic_chat_thumbs_up_black;
                badDrawableId = R.drawable.ic_chat_thumbs_down_grey;
                break;
            case INACTIVE_USER_VOTED_BAD:
                goodDrawableId = R.drawable.ic_chat_thumbs_up_grey;
                badDrawableId = R.drawable.ic_chat_thumbs_down_black;
                break;
        }

        goodIcon.setImageResource(goodDrawableId);
        badIcon.setImageResource(badDrawableId);

        // In voted states the listener and ripple background are removed, so the icons become
        // inert.
        boolean clickable = isClickable(state);

        goodIcon.setOnClickListener(clickable ? this : null);
        badIcon.setOnClickListener(clickable ? this : null);

        goodIcon.setBackground(clickable ? DrawableUtils.INSTANCE.getBorderlessOrNormal(goodIcon.getContext()) : null);
        badIcon.setBackground(clickable ? DrawableUtils.INSTANCE.getBorderlessOrNormal(badIcon.getContext()) : null);
    }

    private void onVote(boolean toGood) {
        ChatEventItem.State state = this.chatEventItem.getState();

        // Guards against clicks that arrive after the state has already moved to a voted state.
        if (!isClickable(state)) {
            return;
        }

        // skip already finished events
        if (state == ChatEventItem.State.INACTIVE_USER_HAS_NOT_VOTED) {
            // No vote is sent and the item is left unchanged, so the icons remain clickable.
            callback.onVotedAlreadyFinished();
            return;
        }

        ChatEventMessage chatEventMessage = chatEventItem.getChatEventMessage();
        // The local state and count change right after this call without waiting for any result
        // from the callback.
        callback.onEventVote(chatEventItem.getId(), chatEventMessage.getType(), toGood);

        if (toGood) {
            chatEventItem.setState(ChatEventItem.State.INACTIVE_USER_VOTED_GOOD);
            chatEventMessage.incrementPollGoodCount();
        } else {
            chatEventItem.setState(ChatEventItem.State.INACTIVE_USER_VOTED_BAD);
            chatEventMessage.incrementPollBadCount();
        }

        // Rebinding refreshes the counts and icons, and the flag makes bind play the pop on the
        // chosen icon.
        chatEventItem.setScaleAnimation(true);
        bind(chatEventItem);
    }

    @Override
    public void onClick(View v) {
        // Each icon maps to a vote direction through its view id; other ids are ignored.
        int viewId = v.getId();

        if (viewId == R.id.vote_good_icon) {
            onVote(true);
        } else if (viewId == R.id.vote_bad_icon) {
            onVote(false);
        }
    }

    /**
     * Only the icon matching the voted state animates. It grows to 1.5x and back over 500 ms,
     * decelerating with factor 2.
     */
    private void startScaleAnimation() {
        ImageView imageView = null;

        if (chatEventItem.getState() == ChatEventItem.State.INACTIVE_USER_VOTED_GOOD) {
            imageView = goodIcon;
        } else if (chatEventItem.getState() == ChatEventItem.State.INACTIVE_USER_VOTED_BAD) {
            imageView = badIcon;
        }

        if (imageView != null) {
            AnimatorSet animSetXY = new AnimatorSet();

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.5f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.5f, 1f);

            animSetXY.play(scaleX).with(scaleY);
            animSetXY.setInterpolator(new DecelerateInterpolator(2f));
            animSetXY.setDuration(500);
            animSetXY.start();
        }
    }

    private static boolean isClickable(ChatEventItem.State state) {
        return state == ChatEventItem.State.ACTIVE || state == ChatEventItem.State.INACTIVE_USER_HAS_NOT_VOTED;
    }

    public interface Callback {
        void onEventVote(long chatMessageItemId, ChatMessageType type, boolean toGood);

        void onVotedAlreadyFinished();
    }
}
