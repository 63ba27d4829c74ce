/*
 * Turns a button into its own progress bar: while a value below 1 is set, the background is a
 * drawable that paints a rounded track and a fill whose width follows an animated fraction.
 * setProgress stores the target, swaps in that drawable and disables the button, while
 * animateProgress runs a 200 ms ValueAnimator whose updates write animatedProgress and trigger a
 * redraw. A value of exactly 1 animates to full, and when that animation ends it restores the
 * background captured in init and enables the button again. Colors come from resources and can be
 * overridden by the pb_background_color and pb_fill_color attributes.
 */
package ru.pelrorex.modules.core.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.R;

public class ProgressButton extends AppCompatButton {

    private ProgressButtonDrawable backgroundDrawable;
    private Drawable defaultBackground;

    private Paint backgroundPaint;
    private Paint fillPaint;

    private float progress = 0;
    private float animatedProgress = 0;
    private ValueAnimator valueAnimator;

    private float cornerRadius;
    private int backgroundColor;
    private int fillColor;

    public ProgressButton(Context context) {
        super(context);
        init(null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        backgroundColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        fillColor = ContextCompat.getColor(getContext(), R.color.accent);
        // applyDimension converts 2dp to pixels for the screen density; at a density of 3.0 this
        // gives 6px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressButton);
            backgroundColor = a.getColor(R.styleable.ProgressButton_pb_background_color, backgroundColor);
            fillColor = a.getColor(R.styleable.ProgressButton_pb_fill_color, fillColor);
            a.recycle();
        }

        // Initiating default background based on style attributes
        defaultBackground = getBackground();
        // The style's background must be saved before setProgressBackground replaces it, since
        // setDefaultBackground later restores exactly this drawable.
        backgroundDrawable = new ProgressButtonDrawable();
        // Initially progress background should be shown
        setProgressBackground();
        // Draw it
        backgroundDrawable.invalidateSelf();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the progress button state to given progress value, animating it if necessary
     *
     * @param progress value between 0 and 1 representing current progress status
     */
    public void setProgress(float progress) {
        // Only an exact 1 counts as complete; 0.999f takes the other branch and leaves the button
        // disabled.
        if (Float.compare(progress, 1) == 0) {
            // If progress has completed, return to default background
            animateProgress(this.progress, progress, true);
        } else {
            // If new progress background was not yet set
            if (getBackground() == null || getBackground() != backgroundDrawable) {
                // Set it
                setProgressBackground();
            }
            // Update progress
            animateProgress(this.progress, progress, false);
            // Call for redraw
            backgroundDrawable.invalidateSelf();
            // The button stays disabled until a value of exactly 1 finishes animating; only the
            // end listener in animateProgress enables it again.
            setEnabled(false);
        }
    }

    public void setProgress(int current, int max) {
        // Uses float division, so 3 of 4 gives 0.75; a max of 0 throws nothing and yields
        // Infinity, or NaN when current is also 0.
        setProgress((float)current / max);
    }

    private void animateProgress(float initialProgress, float newProgress, boolean returnToDefault) {
        // Compares against the stored target, not the drawn fraction, so repeating a value such as
        // a second setProgress(1) starts no animation and fires no end listener.
        if (Float.compare(this.progress, newProgress) == 0) {
            return;
        }
        this.progress = newProgress;
        // Only one animator runs at a time, so a running one is cancelled before its replacement
        // is built.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // The animation starts at initialProgress, which setProgress passes as the previous
        // target, so an interrupted animation goes on from that target rather than from the
        // fraction currently drawn.
        valueAnimator = ValueAnimator.ofFloat(initialProgress, newProgress);
        valueAnimator.setDuration(200);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (returnToDefault) {
                        // If default background should be returned, reset it
                        setDefaultBackground();
                        setEnabled(true);
                    }
                }
        });
        valueAnimator.addUpdateListener(animation -> {
            // Each frame copies the interpolated fraction into animatedProgress, which draw reads,
            // and invalidates the drawable so the frame is painted again.
            animatedProgress = (float)animation.getAnimatedValue();
            backgroundDrawable.invalidateSelf();
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }

    private void setProgressBackground() {
        setBackground(backgroundDrawable);
    }

    private void setDefaultBackground() {
        setBackground(defaultBackground);
    }

    private class ProgressButtonDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            // The track fills the whole bounds; the fill starts at bounds.left and its right edge
            // is the width times animatedProgress, so with bounds 0..200 and a fraction of 0.25 it
            // ends at x = 50.
            Rect bounds = getBounds();
            RectF backgroundArea = new RectF(bounds);
            canvas.drawRoundRect(backgroundArea, cornerRadius, cornerRadius, backgroundPaint);
            float progressWidth = (bounds.right - bounds.left) * animatedProgress;
            RectF fillArea = new RectF(bounds.left, bounds.top, progressWidth, bounds.bottom);
            canvas.drawRoundRect(fillArea, cornerRadius, cornerRadius, fillPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reports itself to the framework as opaque; the empty setAlpha and setColorFilter
            // leave drawing unchanged.
            return PixelFormat.OPAQUE;
        }
    }

}
