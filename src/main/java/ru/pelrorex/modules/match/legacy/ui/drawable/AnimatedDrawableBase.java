/*
 * Keeps a completion value that subclasses read when they draw. start runs a 600 ms decelerating
 * animator that drives completion from 0 to 1 and redraws on every frame. finish cancels any
 * animator and shows the full shape at once. stop clears the animator, so isRunning is false after
 * either stop or finish.
 */
package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;
import android.view.animation.DecelerateInterpolator;

/**
 * A drawable drawn at a completion from 0 to 1: start() animates it from 0, setFinished() jumps
 * to 1.
 */
abstract class AnimatedDrawableBase extends ShapeDrawableBase implements Animatable {

    private static final long DURATION = 600;

    private ValueAnimator animator;
    /**
     * Starts at 1, so a drawable that is never started is drawn complete.
     */
    protected float completion = 1f;

    @Override
    public void start() {
        // Cancels any earlier run first, so two animators never write completion at the same time.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            completion = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        // Set before the animator starts, so a redraw that comes before the first update already
        // shows an empty shape.
        completion = 0f;
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * Sets completion after stop, so that a cancelled animator cannot leave it part-way.
     */
    protected void finish() {
        stop();
        completion = 1f;
        invalidateSelf();
    }
}
