/*
 * Draws a chat icon centred in a fixed 40dp square and, while there are new messages, a red dot
 * near the icon's lower-left corner. setNewMessages compares the old and new flag to pick an
 * appear, disappear or pulse animation. Each animator writes animationFactor (and, when fading,
 * circleAlpha) and invalidates, and onDraw scales the dot's radius by that factor. Selection tints
 * the icon through a colour filter, and drawable-state changes trigger a redraw so the icon
 * follows the view's current state.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;

public class ChatIcon extends View {

    private Drawable icon;
    private Paint circlePaint;

    private boolean newMessages;
    /**
     * Only one animation runs at a time; setNewMessages cancels and drops the previous one before
     * building the next.
     */
    private ValueAnimator animator;
    /**
     * Dot radius multiplier: 0 hides the dot and 1 is its resting size, while the appear and pulse
     * animations push it above 1 for an overshoot.
     */
    private float animationFactor = 0f;
    private int circleAlpha = 255; // used only for disappearing animation
    /**
     * Screen density, i.e. pixels per dp, used to turn the dp offsets in onDraw and onMeasure into
     * pixels.
     */
    private float oneDp;

    public ChatIcon(Context context) {
        super(context);
        init(context);
    }

    public ChatIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        icon = ContextCompat.getDrawable(context, R.drawable.ic_tab_match_chat_normal);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.chat_red));
        circlePaint.setStyle(Paint.Style.FILL);
        oneDp = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();

        // Copies the view's state, such as selected or pressed, into the drawable so
        // state-dependent icon variants match the view.
        icon.setState(getDrawableState());
        icon.setBounds(width / 2 - iconWidth / 2, height / 2 - iconHeight / 2, width / 2 + iconWidth / 2, height / 2 + iconHeight / 2);
        icon.draw(canvas);

        // Skips the dot only when there are no new messages and no disappear animation is still
        // shrinking it; once a disappear finishes the factor is 0 and this returns.
        if (!newMessages && animationFactor == 0) {
            return;
        }

        float radius = 5 * oneDp;
        // Offsets are taken from the icon's edges, not the view's. With density 2 the radius is
        // 10px, and the centre sits 32px right of the icon's left edge and 26px above its bottom
        // edge.
        float cx = width / 2 - iconWidth / 2 + 11 * oneDp + radius;
        float cy = height / 2 + iconHeight / 2 - 8 * oneDp - radius;
        circlePaint.setAlpha(circleAlpha);
        canvas.drawCircle(cx, cy, radius * animationFactor, circlePaint);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // SRC_ATOP paints the accent colour only over the icon's opaque pixels, keeping its shape;
        // deselecting removes the tint entirely.
        if (selected) {
            int color = ContextCompat.getColor(getContext(), R.color.accent);
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            icon.clearColorFilter();
        }
    }

    public void setNewMessages(boolean messagesAreAvailable) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The choice depends on the old flag, which is why newMessages is updated only at the end;
        // going from false to false builds no animator, so nothing starts.
        if (!newMessages && messagesAreAvailable) {
            // appearing animation
            startAppearAnimation();
        } else if (newMessages && !messagesAreAvailable) {
            // disappearing animation
            startDisappearAnimation();
        } else if (newMessages && messagesAreAvailable) {
            // pulsing animation
            startPulsingAnimation();
        }
        if (animator != null) {
            animator.start();
        }

        newMessages = messagesAreAvailable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always reports a 40dp square, so layout params
        // never change this view's size.
        int size = (int) (40 * oneDp);
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this redraw, state changes such as selection would not reach onDraw, where the
        // state is copied to the icon.
        invalidate();
    }

    private void startAppearAnimation() {
        // Resets the fade left by an earlier disappear animation, which may have brought the alpha
        // below 255.
        circleAlpha = 255;
        // Grows the dot from nothing to twice its size, then settles back to its normal size over
        // one second.
        animator = ValueAnimator.ofFloat(0f, 2f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(animation -> {
            animationFactor = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    private void startDisappearAnimation() {
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            animationFactor = (float) animation.getAnimatedValue();
            // Fades along with the shrink: at an animated fraction of 0.5, alpha is (int) (0.5 *
            // 255) = 127.
            circleAlpha = (int) ((1 - animator.getAnimatedFraction()) * 255);
            invalidate();
        });
    }

    private void startPulsingAnimation() {
        // Runs when messages are reported again while the dot is already showing: the dot swells
        // to 1.7 times its size and returns to 1.
        animator = ValueAnimator.ofFloat(1f, 1.7f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(animation -> {
            animationFactor = (float) animation.getAnimatedValue();
            invalidate();
        });
    }
}
