/*
 * Each setter stores its value and calls invalidateSelf so the host redraws. draw rebuilds a
 * rounded clip path from the current bounds on every call and fills the background inside it. It
 * then draws the divider and both scores outside the clip. One Paint serves the progress bar and
 * all text, so its colour and size are set right before each use.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Score badge of the match-online header: the two scores in the primary text size around a
 * divider in the secondary size. While the match is going, the online background is filled from
 * the left up to the match progress (percent); a finished match gets the plain background. The
 * bottom corners can be kept square for a penalty strip attached below.
 */
public class ScoreDrawableMatchOnline extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Eight corner radii in the x,y pair order Path.addRoundRect takes: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];

    private int textColor;
    private int backgroundColor;
    private int backgroundOnlineColor;
    private int progressColor;
    private String scoreDivider = "-";
    private float primaryTextSize;
    private float secondaryTextSize;
    private float cornerRadius;
    private boolean drawBottomCornersRound = true;

    private String firstScore;
    private String secondScore;
    /**
     * Kept within 0..100 by setProgress; draw turns it into a share of the width.
     */
    private int progress;
    private boolean finished;

    public ScoreDrawableMatchOnline(Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Both strings are set together, so draw can test only firstScore before drawing both.
     */
    public void setScore(int first, int second) {
        firstScore = String.valueOf(first);
        secondScore = String.valueOf(second);
        invalidateSelf();
    }

    /**
     * Percent of the match played, clamped to 0..100.
     */
    public void setProgress(int progress) {
        // For example, 130 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidateSelf();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        invalidateSelf();
    }

    public void setDrawBottomCornersRound(boolean draw) {
        drawBottomCornersRound = draw;
        invalidateSelf();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidateSelf();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidateSelf();
    }

    public void setBackgroundOnlineColor(int backgroundOnlineColor) {
        this.backgroundOnlineColor = backgroundOnlineColor;
        invalidateSelf();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidateSelf();
    }

    public void setScoreDivider(String scoreDivider) {
        this.scoreDivider = scoreDivider;
        invalidateSelf();
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public void setPrimaryTextSize(float primaryTextSize) {
        this.primaryTextSize = primaryTextSize;
        invalidateSelf();
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public void setSecondaryTextSize(float secondaryTextSize) {
        this.secondaryTextSize = secondaryTextSize;
        invalidateSelf();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }

        // Top corners always follow cornerRadius; bottom ones only when asked to.
        float bottom = drawBottomCornersRound ? cornerRadius : 0;
        // Indices 0 to 3 are the top-left and top-right pairs, 4 to 7 the bottom-right and
        // bottom-left pairs.
        radii[0] = radii[1] = radii[2] = radii[3] = cornerRadius;
        radii[4] = radii[5] = radii[6] = radii[7] = bottom;
        rect.set(bounds);
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);

        // The clip applies only to the background and progress bar; restore lifts it before the
        // text is drawn.
        canvas.save();
        canvas.clipPath(clipPath);
        if (finished) {
            canvas.drawColor(backgroundColor);
        } else {
            canvas.drawColor(backgroundOnlineColor);
            if (progress > 0) {
                paint.setColor(progressColor);
                // Right edge of the bar: with bounds 200 px wide starting at 0 and progress 35, it
                // ends at 200 * 35 / 100 = 70.
                canvas.drawRect(bounds.left, bounds.top,
                        bounds.left + bounds.width() * progress / 100f, bounds.bottom, paint);
            }
        }
        canvas.restore();

        // The colour must be reset here because the progress branch may have left progressColor on
        // the shared paint.
        paint.setColor(textColor);
        float centerX = bounds.exactCenterX();
        // Scores sit a quarter of the width either side of the centre: for a width of 200 they are
        // drawn 50 px left and right of the divider.
        float quarter = bounds.width() / 4f;
        paint.setTextSize(secondaryTextSize);
        canvas.drawText(scoreDivider, centerX, baseline(bounds), paint);
        // Before the first setScore only the divider is drawn.
        if (firstScore != null) {
            paint.setTextSize(primaryTextSize);
            float y = baseline(bounds);
            canvas.drawText(firstScore, centerX - quarter, y, paint);
            canvas.drawText(secondScore, centerX + quarter, y, paint);
        }
    }

    /**
     * Baseline that centres the current text size vertically in the bounds.
     */
    private float baseline(Rect bounds) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this moves the baseline below the centre by
        // half the text height; for centre 50, ascent -30 and descent 8 the baseline is 50 - (-22
        // / 2) = 61.
        return bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter reach only what is drawn with paint, the progress bar and
        // the text; the drawColor fills ignore them.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent since the rounded corners leave parts of the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
