/*
 * Shows the vote bar for a live match. Construction inflates the layout, looks up the title, the
 * button row and the dashboard, wires the three vote buttons, and gives the dashboard a
 * VoteDashboardDrawable background. A button tap records the choice on that drawable and then
 * reports it through the Callback. Taps therefore do nothing until setCallback has been called.
 * Detaching from the window cancels any animator set held in mAnimator.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.VoteDashboardDrawable;
import ru.pelrorex.modules.match.legacy.ui.view.assist.MatchOnlineBinder;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * MatchVoteBar is a view specialized for  {@link ru.pelrorex.modules.match.legacy.entities.match.MatchOnline} vote content.
 * It consists of three buttons to let user set vote in choosing a winner of the present match
 */
public class MatchVoteBar extends FrameLayout implements MatchOnlineBinder {
    private Callback mCallback;

    protected View mTitle;
    protected View mButtons;
    protected View mDashboard;

    protected Button mHomeButton, mDrawButton, mGuestButton;

    protected VoteDashboardDrawable mDashboardDrawable;

    private AnimatorSet mAnimator;

    public MatchVoteBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MatchVoteBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchVoteBar(Context context) {
        super(context);
        init(context);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void init(Context context) {
        inflate(context, R.layout.include_match_vote_bar, this);

        mTitle = Views.find(this, R.id.match_vote_title);
        mButtons = Views.find(this, R.id.match_vote_buttons);
        mDashboard = Views.find(this, R.id.match_vote_dashboard);

        // The buttons are looked up inside mButtons rather than the whole bar, so their ids must
        // sit under the match_vote_buttons container.
        mHomeButton = (Button) Views.find(mButtons, R.id.vote_button_home);
        mDrawButton = (Button) Views.find(mButtons, R.id.vote_button_draw);
        mGuestButton = (Button) Views.find(mButtons, R.id.vote_button_guest);

        initButtonClickListener();

        mDashboardDrawable = new VoteDashboardDrawable(context);
        ViewCompat.setBackground(mDashboard, mDashboardDrawable);
    }

    private void initButtonClickListener() {
        final OnClickListener clickListener = v -> {
            if (mCallback != null) {
                // Maps the tapped view to the vote string: the home button gives "first", the draw
                // button gives "draw", and any other view, here the guest button, gives "second".
                final String choice = (v == mHomeButton) ? "first"
                        : (v == mDrawButton) ? "draw"
                        : "second";
                // The dashboard shows the choice before the callback is told; with no callback
                // set, neither step happens.
                mDashboardDrawable.setUserVote(choice);
                mCallback.onVote(this, choice);
            }
        };

        mHomeButton.setOnClickListener(clickListener);
        mDrawButton.setOnClickListener(clickListener);
        mGuestButton.setOnClickListener(clickListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and dropping the animator on detach keeps it from running on a view that is
        // no longer attached.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public static interface Callback {
        public void onVote(MatchVoteBar vote, String choice);
    }
}
