/*
 * Shows a vote bar with home, draw and guest buttons above a dashboard whose background is a
 * VoteDashboardDrawable that holds the vote counts and the home team colour. bind passes the
 * colour and votes to the drawable. While voting is open it labels the buttons; otherwise it hides
 * the title and buttons and shows the finished dashboard at once. A click records the vote,
 * reports it through Callback, then plays a two-phase AnimatorSet: the button row collapses to
 * dashboard height, then the drawable animates. The click guard and onDetachedFromWindow share the
 * animator field.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.util.BuildUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;
import ru.pelrorex.modules.match.legacy.api.model.MatchVotes;
import ru.pelrorex.modules.match.legacy.ui.view.assist.MatchOnlineBinder;
import ru.pelrorex.modules.utils.ColorUtils;
import ru.pelrorex.modules.utils.DrawableUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchVoteBar extends LinearLayout implements MatchOnlineBinder {

    /**
     * Receives the vote; clicks do nothing while it is null.
     */
    @Nullable
    private Callback callback;
    /**
     * Holds the last collapse animation. While it is running it blocks further clicks, and it is
     * cancelled and cleared on detach.
     */
    private AnimatorSet animator;

    protected View title;
    protected View buttons;
    protected View dashBoard;

    protected Button homeButton;
    protected Button drawButton;
    protected Button guestButton;

    protected VoteDashboardDrawable dashBoardDrawable;
    /**
     * Parsed home colour, reused for the button background, for the drawable and for the flat
     * colour set when the collapse starts.
     */
    private int homeTeamColor;

    public MatchVoteBar(Context context) {
        super(context);
        init(context);
    }

    public MatchVoteBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchVoteBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * All three constructors call this. The button fields are looked up inside the buttons
     * container, and the drawable is attached here so bind can use it.
     */
    private void init(Context context) {
        inflate(context, R.layout.include_match_vote_bar, this);

        title = Views.find(this, R.id.match_vote_title);

        buttons = Views.find(this, R.id.match_vote_buttons);
        dashBoard = Views.find(this, R.id.match_vote_dashboard);

        homeButton = Views.find(buttons, R.id.vote_button_home);
        drawButton = Views.find(buttons, R.id.vote_button_draw);
        guestButton = Views.find(buttons, R.id.vote_button_guest);

        initButtonClickListener();

        dashBoardDrawable = new VoteDashboardDrawable(context);
        dashBoard.setBackground(dashBoardDrawable);
    }

    private void initButtonClickListener() {
        // One listener serves all three buttons and tells them apart by identity. Any button other
        // than home or draw counts as guest, so a guest click gives "second".
        OnClickListener listener = button -> {

            // Requiring that no animator is running stops a second vote from being sent while the
            // panel collapses.
            if (callback != null && (animator == null || !animator.isRunning())) {

                final String vote;

                if (button == MatchVoteBar.this.homeButton) {
                    vote = "first";
                } else if (button == MatchVoteBar.this.drawButton) {
                    vote = "draw";
                } else {
                    vote = "second";
                }

                // The drawable gets the vote before the callback runs and before phase 2 draws.
                dashBoardDrawable.setUserVote(vote);

                callback.onVote(vote);

                // Starts the collapse animation; clicks are ignored while it is running.
                hideVotePanel();
            }
        };

        homeButton.setOnClickListener(listener);
        drawButton.setOnClickListener(listener);
        guestButton.setOnClickListener(listener);
    }

    /**
     * Colour and votes are bound on every call. Button texts are set only while voting is open;
     * otherwise the voting views are hidden with no animation and the dashboard is marked
     * finished.
     */
    public void bind(MatchOnline online, MatchOnlineState state) {

        bindHomeColor(online);

        MatchVotes votes = state.getVotes();
        dashBoardDrawable.setVotes(votes.getHomeTeam(), votes.getDraw(), votes.getGuestTeam());

        if (isVotingAvaiable(online, state)) {

            homeButton.setText(online.getHomeTeam().getName());
            guestButton.setText(online.getGuestTeam().getName());

        } else {

            title.setVisibility(GONE);
            buttons.setVisibility(GONE);

            dashBoard.setVisibility(View.VISIBLE);

            dashBoardDrawable.setFinished(true);
        }
    }

    /**
     * If parseColor rejects the team colour string with either caught exception, this falls back
     * to the gray_E0 resource. The same colour then goes to the home button background and to the
     * drawable.
     */
    private void bindHomeColor(MatchOnline online) {
        try {
            homeTeamColor = Color.parseColor(online.getHomeTeam().getColor1());
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            homeTeamColor = ContextCompat.getColor(getContext(), R.color.gray_E0);
        }

        setBackgroundToHomeButton();

        dashBoardDrawable.setHomeColor(homeTeamColor);
    }

    /**
     * Builds a rounded background in the home colour. On Lollipop and later it is wrapped in a
     * RippleDrawable that uses the theme's colorControlHighlight and a mask from DrawableUtils.
     * Before Lollipop, a StateListDrawable swaps in ColorUtils.darker(color, 0.9F) while the
     * button is pressed.
     */
    private void setBackgroundToHomeButton() {
        int cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.button_corner_radius);

        GradientDrawable baseDrawable = new GradientDrawable();
        baseDrawable.setColor(homeTeamColor);
        baseDrawable.setCornerRadius(cornerRadius);
        if (BuildUtils.isAtLeastApiVersion(Build.VERSION_CODES.LOLLIPOP)) {
            TypedValue rippleTypedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.colorControlHighlight, rippleTypedValue, true);
            int rippleColor = rippleTypedValue.data;
            RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor),
                    baseDrawable,
                    DrawableUtils.INSTANCE.getRippleMask(homeTeamColor));
            homeButton.setBackground(rippleDrawable);
        } else {
            StateListDrawable selector = new StateListDrawable();
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(ColorUtils.INSTANCE.darker(homeTeamColor, 0.9F));
            pressedDrawable.setCornerRadius(cornerRadius);
            // The pressed entry goes first because a StateListDrawable uses the first matching
            // entry, and the empty state set matches every state.
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            selector.addState(new int[]{}, baseDrawable);
            homeButton.setBackground(selector);
        }
    }

    /**
     * Phase 1 and phase 2 run one after the other, 250 ms each with linear timing, 500 ms in all.
     * Phase1Listener is built here before start, so it records the heights, margins and draw
     * weight as they are at call time.
     */
    public void hideVotePanel() {

        ValueAnimator phase1 = ValueAnimator.ofFloat(0f, 1f);
        phase1.setDuration(250);
        phase1.setInterpolator(new LinearInterpolator());
        phase1.addUpdateListener(new Phase1Listener());
        phase1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Replaces the home button's ripple or selector with a flat colour and sets the
                // draw button to match_voting_draw. All three labels are cleared while the buttons
                // shrink.
                homeButton.setBackgroundColor(homeTeamColor);
                homeButton.setText(null);
                drawButton.setBackgroundColor(ContextCompat.getColor(MatchVoteBar.this.getContext(), R.color.match_voting_draw));
                drawButton.setText(null);
                guestButton.setText(null);

                title.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dashboard takes the buttons' place at the end of phase 1, so it is visible
                // while phase 2 drives the drawable.
                dashBoard.setVisibility(VISIBLE);
                buttons.setVisibility(GONE);
            }
        });

        ValueAnimator phase2 = ValueAnimator.ofFloat(0f, 1f);
        phase2.setDuration(250);
        phase2.setInterpolator(new LinearInterpolator());
        phase2.addUpdateListener(new Phase2Listener());

        animator = new AnimatorSet();
        animator.playSequentially(phase1, phase2);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Uses the phase 1 fraction to shrink the button row to vote_dashboard_height, reduce each
     * button's margins to zero and add one to the draw button's weight.
     */
    private class Phase1Listener implements ValueAnimator.AnimatorUpdateListener {

        private final int startContainerHeight;
        private final int endContainerHeight;

        private final Rect homeButtonMargins;
        private final Rect drawButtonMargins;
        private final Rect guestButtonMargins;

        private final float startDrawButtonWeight;

        Phase1Listener() {
            startContainerHeight = MatchVoteBar.this.buttons.getLayoutParams().height;
            endContainerHeight = MatchVoteBar.this.buttons.getResources().getDimensionPixelSize(R.dimen.vote_dashboard_height);

            homeButtonMargins = getMargins(MatchVoteBar.this.homeButton);
            drawButtonMargins = getMargins(MatchVoteBar.this.drawButton);
            guestButtonMargins = getMargins(MatchVoteBar.this.guestButton);

            LayoutParams drawLp = (LayoutParams) MatchVoteBar.this.drawButton.getLayoutParams();
            startDrawButtonWeight = drawLp.weight;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();

            ViewGroup.LayoutParams lp = MatchVoteBar.this.buttons.getLayoutParams();
            // Interpolates linearly between the captured heights. For example, a start of 120 px,
            // an end of 48 px and fraction 0.5 give 120 - (int)(72 * 0.5) = 84.
            lp.height = startContainerHeight - (int) ((startContainerHeight - endContainerHeight) * fraction);

            updateMargins(MatchVoteBar.this.homeButton, homeButtonMargins, fraction);
            updateMargins(MatchVoteBar.this.drawButton, drawButtonMargins, fraction);
            updateMargins(MatchVoteBar.this.guestButton, guestButtonMargins, fraction);

            LayoutParams drawLp = (LayoutParams) MatchVoteBar.this.drawButton.getLayoutParams();
            // At fraction 1 the draw button has its starting weight plus one, which widens it
            // against the other buttons.
            drawLp.weight = startDrawButtonWeight + fraction;

            MatchVoteBar.this.buttons.requestLayout();
        }

        /**
         * Inverts the fraction so each margin goes from its captured value to zero. For example, a
         * left margin of 16 at fraction 0.25 becomes (int)(16 * 0.75) = 12, and the cast
         * truncates.
         */
        private void updateMargins(View view, Rect margins, float fraction) {

            fraction = 1f - fraction;

            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            lp.rightMargin = (int) (margins.right * fraction);
            lp.topMargin = (int) (margins.top * fraction);
            lp.leftMargin = (int) (margins.left * fraction);
            lp.bottomMargin = (int) (margins.bottom * fraction);
        }

        private Rect getMargins(View v) {
            MarginLayoutParams buttonLp = (MarginLayoutParams) v.getLayoutParams();
            return new Rect(buttonLp.leftMargin, buttonLp.topMargin, buttonLp.rightMargin, buttonLp.bottomMargin);
        }
    }

    private class Phase2Listener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            dashBoardDrawable.onAnimationFrame(animation.getAnimatedFraction());
        }
    }

    /**
     * Voting is open only before the match starts, while it has not ended, and while the user's
     * vote equals "none".
     */
    private boolean isVotingAvaiable(MatchOnline online, MatchOnlineState state) {
        return !online.isStarted() && !online.isEnded() && state.getUserVote().equals("none");
    }

    public interface Callback {

        void onVote(String vote);
    }
}
