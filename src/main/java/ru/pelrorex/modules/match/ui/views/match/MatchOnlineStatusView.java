/*
 * Shows one of three states for an online match: the live score, a countdown to kick-off, or a
 * cancelled or postponed status text. bind chooses the state from the match data and the current
 * clock. release stops any running countdown. ButterKnife injects the three child views during
 * init.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class MatchOnlineStatusView extends FrameLayout {

    /**
     * Package-private so the generated binding class can assign these fields.
     */
    OnlineScoreView onlineScoreView;
    MatchOnlineTimerView timerView;
    TextView cancelledStatus;

    public MatchOnlineStatusView(Context context) {
        super(context);
        init(context);
    }

    public MatchOnlineStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchOnlineStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_match_online_status, this);
        // Fills the three fields from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, this);
    }

    public void bind(MatchOnline matchOnline) {
        boolean showScore;
        long timeLeft = matchOnline.getTime() - System.currentTimeMillis();
        // The score replaces the countdown once the match is flagged as started or its scheduled
        // time has passed, even if the started flag is still false.
        showScore = matchOnline.isStarted() || timeLeft <= 0;
        // A cancelled or postponed match overrides both cases and shows the name resource of its
        // status.
        if (!matchOnline.isCanceled() && !matchOnline.isPostponed()) {
            if (showScore) {
                ViewUtils.showHide(onlineScoreView, timerView, cancelledStatus);
                onlineScoreView.bind(matchOnline);
            } else {
                ViewUtils.showHide(timerView, onlineScoreView, cancelledStatus);
                timerView.bind(matchOnline);
            }
        } else {
            ViewUtils.showHide(cancelledStatus, onlineScoreView, timerView);
            cancelledStatus.setText(matchOnline.getStatus().getNameResId());
        }
    }

    /**
     * Stops the countdown that the timer view's bind started.
     */
    public void release() {
        timerView.releaseTimer();
    }

    public OnlineScoreView getOnlineScoreView() {
        return onlineScoreView;
    }

    public MatchOnlineTimerView getTimerView() {
        return timerView;
    }

    public TextView getCancelledStatus() {
        return cancelledStatus;
    }
}
