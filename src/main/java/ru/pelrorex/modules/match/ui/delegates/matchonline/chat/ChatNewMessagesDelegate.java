/*
 * Shows a floating "new messages" label over a chat list and keeps its animations in step with
 * where the user is scrolled. notifyNewMessageReceived does nothing while the list's last item is
 * fully on screen. Otherwise it slides the label up from below if it is hidden, or pulses it if it
 * is already showing. Clicking the label scrolls to the bottom and slides the label back out.
 * onCreateView must run before any other method, because all of them use the bound label, the list
 * or its layout manager, which onDestroyView clears.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.ui.adapters.MatchChatAdapter;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.animation.AnimUtils;
import ru.pelrorex.modules.utils.ui.utils.AnimationEndListener;

public class ChatNewMessagesDelegate {
    private MatchChatAdapter adapter;

    // bound by ChatNewMessagesDelegate_ViewBinding
    TextView newMessages;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * True from the start of disappear() until its exit animation ends.
     */
    private boolean disappearing;

    public ChatNewMessagesDelegate(MatchChatAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCreateView(View root, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        ButterKnife.bind(this, root);
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    public void onDestroyView() {
        newMessages.clearAnimation();
        newMessages = null;
        layoutManager = null;
        recyclerView = null;
    }

    public void notifyNewMessageReceived() {
        // last completely visible item is last, message is added to the bottom, it is visible
        if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
            return;
        }

        // A hidden label slides in; one already on screen pulses, so repeated messages don't
        // restart the slide.
        if (ViewUtils.isInvisible(newMessages)) {
            appear();
        } else {
            pulse();
        }
    }

    public void hideIfNeeded() {
        // Skips a second exit while one is running, so the slide-out is not restarted from its
        // current position.
        if (!disappearing) {
            disappear();
        }
    }

    void onNewMessagesClicked() {
        // Stops any fling first, so it does not fight the programmatic scroll below.
        recyclerView.stopScroll();

        int visibleItemIdx = layoutManager.findLastVisibleItemPosition();
        int itemCount = adapter.getItemCount();
        int lastIdx = itemCount - 1;

        // Far jumps are instant and near ones animate, e.g. 50 items with item 10 last visible
        // gives 49 - 10 = 39 > 20, so it jumps; a gap of 20 or less smooth-scrolls.
        if (lastIdx - visibleItemIdx > 20) {
            layoutManager.scrollToPosition(lastIdx);
        } else {
            layoutManager.smoothScrollToPosition(recyclerView, null, lastIdx);
        }

        disappear();
    }

    private void pulse() {
        AnimUtils.pulse(newMessages, 1.25f, 600);
    }

    private void appear() {
        int bottomMargin = getBottomMargin();
        // Starts the label one height plus its bottom margin lower, just out of view below its
        // resting place, e.g. height 40 and margin 16 start it 56 px down.
        newMessages.setTranslationY(newMessages.getHeight() + bottomMargin);
        newMessages.setVisibility(View.VISIBLE);

        newMessages.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(500)
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The field may already be null if onDestroyView ran during the animation.
                        if (newMessages != null) newMessages.setTranslationY(0);
                    }
                }).start();
    }

    private void disappear() {
        disappearing = true;

        int bottomMargin = getBottomMargin();

        newMessages.animate()
                .translationY(newMessages.getHeight() + bottomMargin)
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(500)
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The label is left INVISIBLE, which is the state notifyNewMessageReceived
                        // checks to choose appear over pulse.
                        if (newMessages != null) newMessages.setVisibility(View.INVISIBLE);
                        disappearing = false;
                    }
                }).start();
    }

    /**
     * Assumes the label's layout params are MarginLayoutParams; any other type makes the cast
     * throw.
     */
    private int getBottomMargin() {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) newMessages.getLayoutParams();
        return mlp.bottomMargin;
    }
}
