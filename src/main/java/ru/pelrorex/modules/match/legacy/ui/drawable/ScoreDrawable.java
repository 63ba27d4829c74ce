/*
 * Draws the rounded background first, then the progress strip, then the centred text on top. The
 * strip's length is the progress times the animation's completion from AnimatedDrawableBase, so
 * start() grows it up to the progress. Each setter stores its value and calls invalidateSelf(), so
 * the next draw() shows it.
 */
package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import ru.pelrorex.modules.match.R;

/**
 * The score box of a match row: the score ("2 : 1") or the start time ("19:00") on a rounded
 * background, with the match's progress as a strip along the bottom. start() animates the strip
 * up to the progress.
 */
public class ScoreDrawable extends AnimatedDrawableBase {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerRadius;
    private final int progressHeight;
    private final int progressColor;
    private final RectF rect = new RectF();

    /**
     * Not final because setBackgroundColor can replace it after construction.
     */
    private int backgroundColor;
    /**
     * Empty until a score or start time is set, so the box shows only its background.
     */
    private String text = "";
    private int progress;

    public ScoreDrawable(Resources res) {
        backgroundColor = res.getColor(R.color.score_background);
        progressColor = res.getColor(R.color.score_progress);
        textPaint.setColor(res.getColor(R.color.score_text));
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.score_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        cornerRadius = res.getDimensionPixelSize(R.dimen.score_corner_radius);
        progressHeight = res.getDimensionPixelSize(R.dimen.score_progress_height);
    }

    public void setScore(int homeScore, int guestScore) {
        text = homeScore + " : " + guestScore;
        invalidateSelf();
    }

    /**
     * Hours and minutes are joined as given, so any zero padding is up to the caller: "19" and
     * "00" give "19:00".
     */
    public void setStartTime(String hours, String minutes) {
        text = hours + ":" + minutes;
        invalidateSelf();
    }

    public void clearScore() {
        text = "";
        invalidateSelf();
    }

    /**
     * Percent of the match played, 0..100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidateSelf();
    }

    /**
     * false leaves the animation as it is; only true calls finish() in the base class.
     */
    public void setFinished(boolean finished) {
        if (finished) {
            finish();
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    public void setForegroundColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        rect.set(b);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // With no progress, no strip is drawn at all, whatever the completion.
        if (progress > 0) {
            paint.setColor(progressColor);
            // Example: width 200, progress 45 and completion 0.5 give 200 * 45 / 100 * 0.5 = 45 px
            // of strip from the left edge.
            float right = b.left + b.width() * progress / 100f * completion;
            canvas.drawRect(b.left, b.bottom - progressHeight, right, b.bottom, paint);
        }

        // ascent is negative, so with ascent -30 and descent 8 the baseline sits 11 px below the
        // centre, which centres the glyphs vertically.
        float baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, b.exactCenterX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Wide enough for the text "00 : 00" plus one corner radius on each side.
        return (int) textPaint.measureText("00 : 00") + 2 * cornerRadius;
    }

    @Override
    public int getIntrinsicHeight() {
        // One and a half lines of text, plus room for the strip under it.
        return (int) (textPaint.getFontSpacing() * 1.5f) + progressHeight;
    }
}
