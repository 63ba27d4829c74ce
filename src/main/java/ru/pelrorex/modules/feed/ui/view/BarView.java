/*
 * Draws a horizontal bar: a white rounded background filling the view and a faint accent-coloured
 * rounded fill whose width is a percentage of the view width. displayProgress clamps and stores
 * the value, recomputes the fill rectangle from the measured size and redraws; onSizeChanged
 * redoes that sizing and resizes the background whenever the layout changes. startAnimation grows
 * the drawn fill from zero to its full width over one second.
 */
package ru.pelrorex.modules.feed.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.util.DimensUtils;
import ru.pelrorex.modules.feed.R;

public class BarView extends View {
    private Paint progressPaint, backgroundPaint, borderPaint;
    private RectF progressRect, backgroundRect;
    private float minProgressWidth, progressWidth, cornerRadius;
    private boolean selected = false;
    /**
     * Scales the fill width at draw time; it stays at its last animated value, which is 1 once an
     * animation finishes.
     */
    private float animationFactor = 1f;
    private int progress = 0;

    public BarView(Context context) {
        super(context);
        init(context);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // init paints
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.accent));
        // An alpha of 16 out of 255 leaves the accent colour very faint.
        progressPaint.setAlpha(16);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.white));

        // init rects
        progressRect = new RectF();
        backgroundRect = new RectF();
        cornerRadius = (float) DimensUtils.dipToPix(context, 2f);
        // Using the corner radius as the minimum keeps any nonzero progress visible as at least a
        // small rounded sliver.
        minProgressWidth = cornerRadius;
    }

    public void displayProgress(int progress) {
        // Clamps to 0..100, e.g. 150 becomes 100 and -5 becomes 0. Before the first layout the
        // measured width is 0, so the fill stays empty until onSizeChanged sizes it.
        this.progress = Math.max(0, Math.min(100, progress));
        resizeProgress(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        resizeProgress(w, h);

        backgroundRect.set(0, 0, w, h);
    }

    private void resizeProgress(int w, int h) {
        // Example: width 300 and progress 10 gives 30; progress 1 gives 3, raised to
        // minProgressWidth if that is larger; progress 0 gives 0, so no fill is drawn.
        progressWidth = progress > 0
                ? Math.max(minProgressWidth, w / 100f * progress)
                : 0f;

        progressRect.set(0, 0, progressWidth, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw background
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // draw progress
        progressRect.set(progressRect.left, progressRect.top, progressWidth * animationFactor, progressRect.bottom);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);

        if (selected) {
            borderPaint.setColor(Color.RED);
            borderPaint.setStrokeWidth(2f);
            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    public void startAnimation() {
        // Each call starts its own animator, easing the factor from 0 to 1 with a strong
        // deceleration and redrawing on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(3f));
        animator.addUpdateListener(animation -> {
            animationFactor = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

}
