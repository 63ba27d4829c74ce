/*
 * Draws a horizontal comparison bar for one statistic. The home share grows from the start edge
 * and the guest share from the end edge, each in proportion to its value. animationFactor scales
 * every drawn width from 0 to 1, and startAnimation drives it with a ValueAnimator that redraws on
 * each frame. When both values are zero, a single neutral bar grows outward from the centre
 * instead.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.AndroidUtils;

public class MatchStatisticLineView extends View {

    private Paint paint;
    /**
     * Starts at 1, so a view that is never animated draws at full width.
     */
    float animationFactor = 1.0f;
    private int homeValue;
    private int guestValue;
    private int spaceBetweenLines;
    private int cornerRadius;
    private int homeTeamColor;
    private int guestTeamColor;
    private int zeroColor;

    public MatchStatisticLineView(Context context) {
        super(context);
        init(context, null);
    }

    public MatchStatisticLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MatchStatisticLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        // Default home colour; MatchTeamStatisticView replaces it with the team colour.
        homeTeamColor = ContextCompat.getColor(context, R.color.gray_0E);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchStatisticLineView);
        spaceBetweenLines = a.getDimensionPixelSize(R.styleable.MatchStatisticLineView_spaceBetweenLines, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.MatchStatisticLineView_lineCornerRadius, 0);
        guestTeamColor = a.getColor(R.styleable.MatchStatisticLineView_guestTeamColor, ContextCompat.getColor(context, R.color.online_guest));
        zeroColor = a.getColor(R.styleable.MatchStatisticLineView_zeroColor, ContextCompat.getColor(context, R.color.gray1));
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // don't draw when progress == 0
        if (animationFactor == 0) {
            return;
        }

        // when both values are 0, draw a line from the centre to the edges
        // proportionally to the animation progress
        if (homeValue == 0 && guestValue == 0) {
            paint.setColor(zeroColor);

            float rectHalfWidth = width * animationFactor / 2;
            RectF zeroRect = new RectF(
                    width / 2 - rectHalfWidth,
                    0,
                    width / 2 + rectHalfWidth,
                    height
            );

            canvas.drawRoundRect(zeroRect, cornerRadius, cornerRadius, paint);
        } else {
            // Saved so that restore undoes the right-to-left mirroring below.
            canvas.save();

            if (!AndroidUtils.isLTR(getContext())){
                // Mirrors the drawing around the centre in right-to-left layouts, which puts the
                // home bar on the right there.
                canvas.scale(-1, 1, width / 2, height / 2);
            }

            float withoutSpacing = width;
            // The gap is reserved only when both bars are drawn, so a single non-zero side can
            // span the full width.
            if (homeValue != 0 && guestValue != 0) {
                withoutSpacing = width - spaceBetweenLines;
            }

            int sum = homeValue + guestValue;
            // Example: width 300, spacing 10, home 3 and guest 1 at full progress share 290 px.
            // Home draws 217.5 px from the left and guest 72.5 px from the right, leaving 10 px
            // between them.
            float homeRectWidth = (float) homeValue / sum * withoutSpacing * animationFactor;
            paint.setColor(homeTeamColor);
            canvas.drawRoundRect(
                    new RectF(0, 0, homeRectWidth, height),
                    cornerRadius,cornerRadius,
                    paint
            );

            float guestRectWidth = (float) guestValue / (homeValue + guestValue) * withoutSpacing * animationFactor;
            paint.setColor(guestTeamColor);
            canvas.drawRoundRect(
                    new RectF(width - guestRectWidth, 0, width, height),
                    cornerRadius,cornerRadius,
                    paint
            );

            canvas.restore();
        }
    }

    public void startAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator(3f));

        // Reset to 0 at once, so nothing is drawn during the 400 ms delay before the one-second
        // animation starts.
        animationFactor = 0;
        valueAnimator.addUpdateListener(animation -> {
            animationFactor = (float) animation.getAnimatedValue();
            invalidate();
        });

        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one.
        new Handler().postDelayed(valueAnimator::start, 400);
    }

    public void setValues(int homeValue, int guestValue) {
        this.homeValue = homeValue;
        this.guestValue = guestValue;
        invalidate();
    }

    /**
     * Does not invalidate; the new colour appears on the next draw.
     */
    public void setHomeTeamColor(int color) {
        this.homeTeamColor = color;
    }
}
