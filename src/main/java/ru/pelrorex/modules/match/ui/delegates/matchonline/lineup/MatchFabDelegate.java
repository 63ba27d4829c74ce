/*
 * Moves a floating action button between three states: resting in place, lifted by liftDistance,
 * or hidden below its resting place. updateState compares the old and new state and picks hide,
 * show-from-below or a plain move, and then records the new state. onCreateView must run before
 * updateState, because it binds the button and reads its bottom margin.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.lineup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import ru.pelrorex.modules.utils.ui.utils.AnimationEndListener;

public class MatchFabDelegate {
    public enum FabState {
        NORMAL, LIFTED, HIDDEN
    }

    // bound by MatchFabDelegate_ViewBinding
    FloatingActionButton fab;

    private Unbinder unbinder;

    private int bottomMargin;
    /**
     * Set by the binding from a dimension resource; lifting moves the button up by this amount.
     */
    float liftDistance;

    private FabState currentState = FabState.NORMAL;
    private Callback callback;

    @Inject
    public MatchFabDelegate() {}

    public void onCreateView(View view) {
        unbinder = ButterKnife.bind(this, view);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
        bottomMargin = mlp.bottomMargin;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void updateState(FabState newState, boolean animated) {
        // Asking for the current state does nothing, so no animation restarts.
        if (currentState == newState) return;

        // Stops any running move so the next one starts from the button's present position.
        fab.animate().cancel();
        fab.clearAnimation();

        // A duration of 0 applies the move at once.
        long duration = animated ? 500 : 0;

        if (newState == FabState.HIDDEN) {
            hide(duration);
        } else if (currentState == FabState.HIDDEN) {
            show(newState, duration);
        } else {
            position(newState, duration);
        }

        currentState = newState;
    }

    private void hide(long duration) {
        fab.animate()
                .translationY(fab.getHeight() + bottomMargin)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator(2))
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (fab != null) {
                            fab.setVisibility(View.INVISIBLE);
                            // The view's property animator keeps its listener across calls, so it
                            // is cleared here; otherwise later moves would hide the button again
                            // when they end.
                            fab.animate().setListener(null);
                        }
                    }
                }).start();
    }

    private void show(FabState newState, long duration) {
        // Lifting moves the button up, so the offset is negative, e.g. a liftDistance of 56.0
        // gives -56.
        int translationY = newState == FabState.LIFTED ? (int)-liftDistance : 0;
        fab.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "translationY", bottomMargin + fab.getHeight(), translationY);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator(2));
        animator.start();
    }

    private void position(FabState newState, long duration) {
        fab.setVisibility(View.VISIBLE);
        int translationY = newState == FabState.LIFTED ? (int)-liftDistance : 0;
        fab.animate().translationY(translationY).setDuration(duration).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    void onFabClicked() {
        callback.onFabClicked();
    }

    public void onDestroyView() {
        callback = null;
        // Reset so the next view starts from NORMAL, matching a newly laid-out button.
        currentState = FabState.NORMAL;

        if (unbinder != null) unbinder.unbind();
    }

    public FabState getCurrentState() {
        return currentState;
    }

    public interface Callback {
        void onFabClicked();
    }
}
