/*
 * Drives a goal message in the chat list. onGoalStarted appends the item and scrolls to it, and
 * after 550 ms a countdown timer stretches the text on each tick before flagging a shake.
 * onGoalFinished swaps the shake for a scale animation and returns the text, while onGoalCancelled
 * removes the item from the adapter. Both of these, and onDestroyView, release the handler, timer
 * and item. onCreateView must run before onGoalStarted because the layout manager is used there.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.os.CountDownTimer;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.match.ui.adapters.MatchChatAdapter;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.utils.text.StringUtils;

public class ChatGoalButtonDelegate {

    private MatchChatAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private Handler handler;

    private ChatMessageItem item;
    private CountDownTimer timer;

    public ChatGoalButtonDelegate(MatchChatAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCreateView(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void onGoalStarted(ChatMessageItem item) {
        this.item = item;

        adapter.addChatMessageItem(item);
        // Scrolls to the last position, which is the item just appended.
        layoutManager.scrollToPosition(adapter.getItemCount() - 1);

        handler = new Handler();
        handler.postDelayed(() -> {
            // stretch the goal text letter by letter
            timer = new GoalTimer(1190, 70);
            timer.start();
        }, 550);
    }

    /**
     * Returns null when no goal is in progress; otherwise it returns the stretched text.
     */
    public String onGoalFinished() {
        if (item == null) {
            return null;
        }

        // The flags are set before the notify so the adapter rebinds with the scale animation
        // instead of the shake.
        item.setGoalItem(false);
        item.setStartShakingAnimation(false);
        item.setStartScaleAnimation(true);

        notifyGoalItemChanged();

        // The text is read now because releaseItemAndTimer nulls item.
        String goalText = item.getText();

        releaseItemAndTimer();

        return goalText;
    }

    public void onGoalCancelled() {
        if (item == null) {
            return;
        }

        int lastPos = adapter.getLastPosition(item);

        // A negative position means the item is no longer in the adapter, so there is nothing to
        // remove.
        if (lastPos >= 0) {
            adapter.removeItems(lastPos, 1);
        }

        releaseItemAndTimer();
    }

    public void onGoalActive(boolean active) {
        if (item == null) {
            return;
        }

        item.setActive(active);
    }

    public void onDestroyView() {
        layoutManager = null;

        releaseItemAndTimer();
    }

    private void releaseItemAndTimer() {
        if (handler != null) {
            // Passing null drops the pending delayed start, so no timer is created after release.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;

        // The timer is cancelled before item is nulled, because both timer callbacks dereference
        // item.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        item = null;
    }

    private void notifyGoalItemChanged() {
        int position = adapter.getLastPosition(item);

        if (position >= 0) {
            adapter.notifyItemChanged(position, null);
        }
    }

    /**
     * Runs on the handler's thread and touches item on every callback, so it must be cancelled
     * whenever item is released.
     */
    private class GoalTimer extends CountDownTimer {

        GoalTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            item.setText(StringUtils.insert(item.getText(), "o", 2));
            notifyGoalItemChanged();
        }

        @Override
        public void onFinish() {
            item.setStartShakingAnimation(true);
            notifyGoalItemChanged();
        }
    }
}
