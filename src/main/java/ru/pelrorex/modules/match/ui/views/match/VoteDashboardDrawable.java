/*
 * Draws a horizontal three-part vote bar for home, draw and guest, with a percentage label on each
 * part. Callers pass vote counts through setVotes or setUserVote, which store them in on-screen
 * order and recompute percentages and labels. Home is on the left in left-to-right layouts and on
 * the right otherwise. On each draw the percentages become pixel widths for the canvas width. The
 * bars move from equal thirds toward those widths by the fraction given to onAnimationFrame, or
 * are drawn at full width once setFinished(true) is set.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.PercentCalculator;

public class VoteDashboardDrawable extends Drawable {
    private final Paint paint;
    private final int minBarWidth;
    private final int padding;

    private boolean isLeftToRightLayoutDirection;

    private int leftSideColor;
    private int rightSideColor;
    private int drawColor;
    private int titleColor;
    private int homeTitleColor;

    /**
     * Vote counts in on-screen order from left to right; slot 1 is always the draw count, and home
     * is in slot 0 or slot 2 depending on layout direction.
     */
    private int[] values = new int[3];
    private int[] percentValues = new int[3];

    private String[] titles = new String[3];
    private float[] titleX;
    private float baseline;

    /**
     * Target pixel widths of the three bars and the equal-third width they animate from; both are
     * recomputed on every draw from the canvas width.
     */
    private int[] endBarWidths;
    private int startBarWidth;

    private float animationCompletion;
    private boolean finished;

    public VoteDashboardDrawable(Context context) {
        isLeftToRightLayoutDirection = AndroidUtils.isLTR(context);

        drawColor = ContextCompat.getColor(context, R.color.match_voting_draw);
        titleColor = ContextCompat.getColor(context, R.color.text_black);
        homeTitleColor = ContextCompat.getColor(context, android.R.color.white);

        Resources res = context.getResources();
        paint = newPaint(res.getDimensionPixelSize(R.dimen.vote_dashboard_text_size));
        minBarWidth = res.getDimensionPixelOffset(R.dimen.vote_dashboard_min_bar_width);
        padding = res.getDimensionPixelOffset(R.dimen.default_margin_hor);

        // Only the away side gets a colour here; the home side stays 0, which is transparent,
        // until setHomeColor is called.
        int awayColor = ContextCompat.getColor(context, R.color.online_guest);

        if (isLeftToRightLayoutDirection) {
            rightSideColor = awayColor;
        } else {
            leftSideColor = awayColor;
        }
    }

    /**
     * In right-to-left layouts home and guest trade slots so that values always runs in on-screen
     * order, while the draw count stays in the middle.
     */
    public void setVotes(int home, int draw, int guest) {
        values[0] = home;
        values[1] = draw;
        values[2] = guest;

        if (!isLeftToRightLayoutDirection) {
            values[0] = guest;
            values[2] = home;
        }

        calculatePercentValues();
    }

    /**
     * Adds one vote on top of the loaded counts: "first" goes to the home slot, "second" to the
     * guest slot and "draw" to the middle. Any other string changes no count, but percentages are
     * still recalculated. A null string makes the switch throw NullPointerException.
     */
    public void setUserVote(String voteType) {
        switch (voteType) {
            case "second":
                values[isLeftToRightLayoutDirection ? 2 : 0]++;
                break;
            case "draw":
                values[1]++;
                break;
            case "first":
                values[isLeftToRightLayoutDirection ? 0 : 2]++;
                break;
            default:
        }

        calculatePercentValues();
    }

    /**
     * Percentages come from PercentCalculator over the three counts in on-screen order, and each
     * label is the number with a percent sign, so 45 becomes "45%".
     */
    private void calculatePercentValues() {
        PercentCalculator calculator = new PercentCalculator(values[0], values[1], values[2]);

        calculator.calculate();

        percentValues[0] = calculator.getP1();
        percentValues[1] = calculator.getP2();
        percentValues[2] = calculator.getP3();

        for (int x = 0; x < percentValues.length; x++) {
            titles[x] = percentValues[x] + "%";
        }
    }


    /**
     * The home bar is on the left in left-to-right layouts and on the right otherwise, the
     * opposite side from the away colour chosen in the constructor.
     */
    public void setHomeColor(int color) {
        if (isLeftToRightLayoutDirection) {
            leftSideColor = color;
        } else {
            rightSideColor = color;
        }
    }

    /**
     * Stores the animation fraction, expected from 0 to 1, and requests a redraw; the fraction has
     * no effect while finished is true.
     */
    public void onAnimationFrame(float percentComplete) {
        animationCompletion = percentComplete;
        invalidateSelf();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, finished ? 1f : animationCompletion);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    private Paint newPaint(float textSize) {
        Paint result = new Paint(Paint.ANTI_ALIAS_FLAG);
        result.setTextSize(textSize);
        result.setStyle(Paint.Style.FILL_AND_STROKE);
        return result;
    }

    /**
     * t is the animation fraction: at 0 each bar is a third of the width, and at 1 the bars match
     * endBarWidths. For example, with width 300, endBarWidths {60, 120, 120} and t 0.5, bar 1 ends
     * at 100 + (60 - 100) * 0.5 = 80, bar 2 ends at 80 + 100 + (120 - 100) * 0.5 = 190, and bar 3
     * fills 190 to 300.
     */
    private void draw(Canvas canvas, float t) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        endBarWidths = buildBarWidths(width);
        startBarWidth = width / 3;

        titleX = new float[3];
        // Titles must be arranged after endBarWidths is set, because the middle title is centred
        // inside the final middle bar.
        arrangeTitles(width, height);

        final Paint paint = this.paint;

        // bars
        // 1
        paint.setColor(leftSideColor);
        float end = startBarWidth + (endBarWidths[0] - startBarWidth) * t;
        canvas.drawRect(0, 0, end, height, paint);

        float start = end;
        paint.setColor(drawColor);

        // 2
        end = start + (startBarWidth + (endBarWidths[1] - startBarWidth) * t);
        canvas.drawRect(start, 0, end, height, paint);

        start = end;
        paint.setColor(rightSideColor);

        // 3
        end = width;
        canvas.drawRect(start, 0, end, height, paint);

        // titles
        if (t >= .9f) {
            for (int x = 0; x < titles.length; x++) {
                // The home title colour goes to whichever slot holds home: slot 0 in left-to-right
                // layouts and the last slot otherwise.
                if (isLeftToRightLayoutDirection) {
                    int color = (x == 0) ? homeTitleColor : titleColor;
                    paint.setColor(color);
                } else {
                    int color = (x == titles.length - 1) ? homeTitleColor : titleColor;
                    paint.setColor(color);
                }

                canvas.drawText(titles[x], titleX[x], baseline, paint);
            }
        }
    }

    private int[] buildBarWidths(int width) {
        // Works on a copy, so percentValues keeps the percentages while the result holds pixel
        // widths.
        int[] result = percentValues.clone();
        boolean[] done = new boolean[result.length];
        balance(result, done, width, minBarWidth);

        return result;
    }

    private void arrangeTitles(int width, int height) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The ascent is negative, so subtracting the mean of ascent and descent from half the
        // height centres the text vertically.
        baseline = height / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2f;

        // The left label sits padding from the left edge, the middle label is centred in the final
        // middle bar, and the right label ends padding from the right edge.
        titleX[0] = padding;
        float length = paint.measureText(titles[1]);
        titleX[1] = endBarWidths[0] + (endBarWidths[1] - length) / 2f;
        length = paint.measureText(titles[2]);
        titleX[2] = width - padding - length;
    }

    // Scales values proportionally to fill the given total, pinning any value below min to min
    private static void balance(final int[] values, final boolean[] done, final int total, final int min) {
        int finalValueSum = sum(values, done);

        // When no unpinned value is above zero, for example when all counts are zero, every slot
        // gets an equal share: 300 / 3 = 100.
        if (finalValueSum == 0) {
            int n = total / values.length;

            for (int x = 0; x < values.length; x++) {
                values[x] = n;
            }

            return;
        }
        
        int remaining = total;


        for (int x = 0; x < values.length; x++) {
            if (done[x]) continue;
            // Integer division truncates, so the widths can add up to a few pixels less than
            // total.
            int v = total * values[x] / finalValueSum;

            if (v < min) {
                done[x] = true;
                remaining -= min;
                values[x] = min;
            } else {
                values[x] = v;
            }
        }

        // If any value was pinned in this pass, the unpinned values are rescaled to fill what is
        // left. Each recursive pass starts only after at least one new pin, so recursion ends
        // within as many passes as there are values. Example with percents {2, 48, 50}, total 300
        // and min 30: 6 is pinned to 30, leaving 270, and the others become 144 and 150. They are
        // then rescaled to 270 * 144 / 294 = 132 and 270 * 150 / 294 = 137.
        if (remaining != total) {
            balance(values, done, remaining, min);
        }
    }

    /**
     * Adds only the values not yet pinned to the minimum.
     */
    private static int sum(final int[] values, final boolean[] done) {
        int result = 0;

        for (int x = 0; x < values.length; x++) {
            result += done[x] ? 0 : values[x];
        }

        return result;
    }
}
