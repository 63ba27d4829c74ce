/*
 * Paints a match-score badge with score texts at one, two and three quarters of the width. In
 * normal mode they sit over a rounded bar split into a progress fill and a background; in penalty
 * mode they sit over a top block, with a penalty strip below carrying its own score and an
 * optional outline. start() resets a 600 ms countdown, and each draw turns the elapsed time into a
 * percentage, rescheduling the frame runnable every 16 ms until the target progress is reached.
 * Bar paths are cached and rebuilt only while isBackgroundDirty is set. Call setSizes before
 * setSize, because the vertical bias is derived from placeholderHeight, and call setTextSizes
 * before setScore or setPenaltyScore, which pick sizes from those arrays.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.Arrays;

import ru.pelrorex.modules.utils.ResourcesUtils;

public class AnimatedScoreDrawable extends Drawable implements Animatable {
    private int backgroundColor;
    private int progressColor;
    /**
     * Target fill as a percentage: values at or below 0 draw only the background, and values at or
     * above 100 draw only the fill.
     */
    private int progress;
    /**
     * A null firstScoreValue makes drawScore paint two placeholder blocks instead of text.
     */
    private String firstScoreValue, secondScoreValue, penaltyScoreTeam1, penaltyScoreTeam2;
    private float textYOffset;
    private float cornerRadius;
    private int width, height;
    private Path framePath = new Path();
    private Path penaltyPath = new Path();
    private Path progressPath = new Path();
    private Path backgroundPath = new Path();
    private RectF rectF = new RectF();
    /**
     * Eight corner radii in x/y pairs, ordered top-left, top-right, bottom-right, bottom-left, as
     * Path.addRoundRect expects; every rebuild reuses and refills this array.
     */
    private float radii[] = new float[8];
    private boolean isBackgroundDirty = true;
    private int scoreTextSize;
    private int penaltyTextSize;
    private float penaltyHeight;
    private float placeholderWidth, placeholderHeight;
    private float textSizes[];
    private float penaltyTextSizes[];
    private boolean isPenaltyOnline;

    /**
     * Vertical shift that centres the placeholder-height bar inside the view when not in penalty
     * mode.
     */
    private int bias;

    /**
     * Milliseconds left of the 600 ms animation; draw counts it down.
     */
    private int duration;
    private long lastUptime;
    private boolean running;
    private boolean finished;

    private boolean drawBackground;
    private boolean drawProgress;
    private boolean shouldDrawBackgroundFirst;
    private boolean hasPenalty;

    private Paint framePaint;

    private Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Marks the cached paths stale so the next draw rebuilds them for the new animated
            // progress.
            isBackgroundDirty = true;
            invalidateSelf();
        }
    };

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedScoreDrawable() {
        paint.setTextAlign(Paint.Align.CENTER);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Example: a 100 px view with a 56 px placeholder gives bias 22, leaving equal space above
        // and below the bar.
        this.bias = (int)(this.height / 2 - this.placeholderHeight / 2);
        isBackgroundDirty = true;
    }

    public void setPenaltyOnline(boolean isPenaltyOnline) {
        this.isPenaltyOnline = isPenaltyOnline;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.isBackgroundDirty = true;
    }

    public void setHasPenalty(boolean hasPenalty) {
        this.hasPenalty = hasPenalty;
        this.isBackgroundDirty = true;
    }

    public void setPenaltyScore(Context context, int team1, int team2) {
        this.penaltyScoreTeam1 = String.valueOf(team1);
        this.penaltyScoreTeam2 = String.valueOf(team2);
        // Index into the size arrays is picked from the penalty score strings.
        resolveFontSize(context, penaltyTextSizes, true);
    }

    public void setScore(Context context, int first, int second) {
        this.firstScoreValue = String.valueOf(first);
        this.secondScoreValue = String.valueOf(second);
        resolveFontSize(context, textSizes, false);
    }

    /**
     * Chooses a size index from the longer of the two strings: index 0 when both have one
     * character, 1 when both have at most two, otherwise 2. For example, "10" and "3" give index
     * 1. A missing, empty or too short array leaves the previous size unchanged.
     */
    private void resolveFontSize(Context context, float[] textSize, boolean isPeanltySize) {
        int textSizeLen = textSize == null ? -1 : textSize.length;

        if (textSize != null && textSizeLen > 0) {
            int firstLen = (isPeanltySize ? penaltyScoreTeam1 : firstScoreValue).length();
            int secondLen = (isPeanltySize ? penaltyScoreTeam2 : secondScoreValue).length();

            int sizeIndex;

            if (firstLen < 2 && secondLen < 2) {
                sizeIndex = 0;
            } else if (firstLen < 3 && secondLen < 3) {
                sizeIndex = 1;
            } else {
                sizeIndex = 2;
            }

            if (sizeIndex < textSizeLen) {
                if (isPeanltySize) {
                    this.penaltyTextSize = (int) textSize[sizeIndex];
                } else {
                    this.scoreTextSize = (int) textSize[sizeIndex];
                }
            }
        }

        // Computed only on the first call. Ascent is negative, so this half-sum is positive;
        // adding it to a centre line gives the baseline that centres the glyphs vertically.
        if (textYOffset == 0) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            textYOffset = ResourcesUtils.dpToPx(context, -(fontMetrics.ascent + fontMetrics.descent) / 2);
        }
    }

    /**
     * Only clears the values; the placeholders appear on whichever draw comes next.
     */
    public void clearScore() {
        this.firstScoreValue = null;
        this.secondScoreValue = null;
    }

    /**
     * Colours are read at draw time, so changing them needs no path rebuild.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Read only when the paths are rebuilt.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setSizes(Context context, float placeholderWidth, float placeholderHeight) {
        this.placeholderWidth = ResourcesUtils.dpToPx(context, placeholderWidth);
        this.placeholderHeight = ResourcesUtils.dpToPx(context, placeholderHeight);
    }

    public void setPenaltyHeight(Context context, float height) {
        this.penaltyHeight = ResourcesUtils.dpToPx(context, height);
        // Overwrites the height set by setSize until the next size change.
        this.height = (int) (placeholderHeight + height);
    }

    public void setTextSizes(float[] textSize, float[] penaltyTextSize) {
        this.textSizes = textSize;
        this.penaltyTextSizes = penaltyTextSize;
    }

    @Override
    public void start() {
        // A restart drops any pending frame so that only one callback chain runs.
        if (running) {
            unscheduleSelf(frame);
        }

        running = true;
        finished = false;

        this.duration = 600;
        this.lastUptime = SystemClock.uptimeMillis();

        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(frame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void draw(Canvas canvas) {
        // When the drawable is neither running nor finished, curProgress stays 0 and the bar shows
        // no fill. Example while running: 300 ms after start, duration is 300 and curProgress is
        // (600 - 300) * 100 / 600 = 50; with a target of 40, the animation stops and clamps to 40.
        int curProgress = 0;
        if (this.finished) {
            curProgress = progress;
        } else if (this.running) {
            long uptimeMillis = SystemClock.uptimeMillis();
            duration -= uptimeMillis - lastUptime;
            lastUptime = uptimeMillis;

            curProgress = ((600 - duration) * 100 / 600);
            if (curProgress >= progress) {
                finished = true;
                running = false;
                curProgress = progress;
            } else {
                // About one frame at 60 per second; the runnable sets the dirty flag and
                // invalidates, which leads back into draw.
                scheduleSelf(frame, uptimeMillis + 16);
            }
        }

        // Penalty mode ignores both the animated progress and the bias.
        if (hasPenalty) {
            drawBackground(canvas, isPenaltyOnline);
            drawScore(canvas, 0);
        } else {
            drawBackground(canvas, curProgress, bias);
            drawScore(canvas, bias);
        }
    }

    private void drawBackground(Canvas canvas, int curProgress, int bias) {
        if (isBackgroundDirty) {
            isBackgroundDirty = false;
            rebuild(width, placeholderHeight, curProgress, bias);
        }

        Paint p = paint;
        // When both paths are drawn, the one covering the whole bar goes first and the corner
        // sliver goes on top of it. In the middle case the two halves do not overlap, so the order
        // left over from an earlier rebuild does not matter.
        if (drawBackground && drawProgress) {
            if (shouldDrawBackgroundFirst) {
                p.setColor(backgroundColor);
                canvas.drawPath(backgroundPath, p);

                p.setColor(progressColor);
                canvas.drawPath(progressPath, p);
            } else {
                p.setColor(progressColor);
                canvas.drawPath(progressPath, p);

                p.setColor(backgroundColor);
                canvas.drawPath(backgroundPath, p);
            }
        } else if (drawBackground) {
            p.setColor(backgroundColor);
            canvas.drawPath(backgroundPath, p);
        } else {
            p.setColor(progressColor);
            canvas.drawPath(progressPath, p);
        }
    }

    private void drawBackground(Canvas canvas, boolean isPenaltyOnline) {
        if (isBackgroundDirty) {
            isBackgroundDirty = false;
            // Rebuilt only on the dirty flag, which setHasPenalty sets when switching modes.
            rebuild(width, placeholderHeight);
        }

        Paint p = paint;
        p.setColor(backgroundColor);
        canvas.drawPath(backgroundPath, p);

        p.setColor(progressColor);
        canvas.drawPath(penaltyPath, p);

        // The outline is a 3 px stroke over framePath, which rebuild insets by 1 px from each
        // edge.
        if (isPenaltyOnline) {
            Paint frameP = framePaint;
            frameP.setColor(progressColor);
            frameP.setStyle(Paint.Style.STROKE);
            frameP.setStrokeWidth(3);
            canvas.drawPath(framePath, frameP);
        }

    }

    private void drawScore(Canvas canvas, int bias) {
        Paint p = paint;
        p.setColor(Color.BLACK);

        int width = this.width;
        float height = this.placeholderHeight;
        int totalHeight = (int) (height + penaltyHeight);
        // Placeholders are centred at a quarter and at three quarters of the width. For example,
        // width 200 and placeholder width 60 give blocks from 20 to 80 and from 120 to 180,
        // vertically centred in the placeholder-plus-penalty height.
        if (firstScoreValue == null) {
            float pw = placeholderWidth;
            float halfPlaceholderWidth = pw / 2;
            float halfPlaceholderHeight = height / 2;
            float l = width / 4f - halfPlaceholderWidth;
            float t = totalHeight / 2f - halfPlaceholderHeight;
            float r = l + pw;
            float b = t + height;
            canvas.drawRect(l, t, r, b, p);
            float secondL = l + width / 2;
            canvas.drawRect(secondL, t, secondL + pw, b, p);
        } else {
            float quarter = width / 4f;
            float y = height / 2 + textYOffset * 2 + bias;

            // The paint's text alignment is centre, set in the constructor, so each x is the
            // middle of its text.
            p.setTextSize(scoreTextSize);
            canvas.drawText(firstScoreValue, quarter, y, p);
            canvas.drawText("-", quarter * 2, y, p);
            canvas.drawText(secondScoreValue, quarter * 3, y, p);

            if (hasPenalty) {
                // Centres the penalty line inside the strip that starts at placeholderHeight.
                float penaltyY = textYOffset + height + penaltyHeight / 2;

                p.setTextSize(penaltyTextSize);
                canvas.drawText(penaltyScoreTeam1, quarter, penaltyY, p);
                canvas.drawText("-", quarter * 2, penaltyY, p);
                canvas.drawText(penaltyScoreTeam2, quarter * 3, penaltyY, p);
            }
        }
    }

    /**
     * Rebuilds the bar for one progress value in one of three ways. At 0 or 100 it builds a single
     * full rounded shape. When the split would fall inside a rounded corner, it builds a full
     * shape plus a corner sliver. Otherwise it builds two halves that meet with square edges at
     * progressX.
     */
    private void rebuild(float width, float height, int progress, int bias) {
        drawBackground = true;
        drawProgress = true;

        Path background = backgroundPath, progressPath = this.progressPath;
        background.reset();
        progressPath.reset();

        RectF r = rectF;
        float radii[] = this.radii, cornerRadius = this.cornerRadius;
        Arrays.fill(radii, cornerRadius);

        if (progress <= 0) {
            drawProgress = false;
            r.set(0, 0 + bias, width, height + bias);
            background.addRoundRect(r, radii, Path.Direction.CW);
        } else if (progress >= 100) {
            drawBackground = false;

            r.set(0, 0 + bias, width, height + bias);
            progressPath.addRoundRect(r, radii, Path.Direction.CW);
        } else {
            // Example: width 200 at 37 percent gives progressX 74.
            float progressX = (float) Math.floor(width * progress / 100);
            // A fill narrower than the corner radius cannot carry its own rounded corners. So the
            // full background is drawn, and a wedge bounded by the left corner arcs is filled; its
            // shape depends only on cornerRadius, not on progressX.
            if (progressX < cornerRadius) {
                shouldDrawBackgroundFirst = true;

                float diameter = cornerRadius * 2;

                r.set(0, 0 + bias, width, height + bias);
                Arrays.fill(radii, cornerRadius);
                background.addRoundRect(r, radii, Path.Direction.CW);

                r.set(0, height + bias - diameter, diameter, height + bias);
                progressPath.addArc(r, 135, 45);
                progressPath.lineTo(0, cornerRadius);
                r.set(0, 0 + bias, diameter, diameter + bias);
                progressPath.arcTo(r, 180, 45);
                progressPath.close();
            } else if (progressX > width - cornerRadius) {
                shouldDrawBackgroundFirst = false;

                float diameter = cornerRadius * 2;

                r.set(0, 0 + bias, width, height + bias);
                Arrays.fill(radii, cornerRadius);
                progressPath.addRoundRect(r, radii, Path.Direction.CW);

                r.set(width - diameter, 0 + bias, width, diameter + bias);
                background.addArc(r, -45, 45);

                background.lineTo(width, height - cornerRadius);
                r.set(width - diameter, height + bias - diameter, width, height + bias);
                background.arcTo(r, 0, 45);
                background.close();
            } else {
                r.set(0, 0 + bias, progressX, height + bias);

                // The fill keeps its top-left (0, 1) and bottom-left (6, 7) radii; its right
                // corners are square.
                radii[0] = radii[1] = cornerRadius;
                Arrays.fill(radii, 2, 6, 0);
                radii[6] = radii[7] = cornerRadius;

                progressPath.addRoundRect(r, radii, Path.Direction.CW);

                r.set(progressX, 0 + bias, width, height + bias);

                // The background takes the opposite set: round on the right, square where it meets
                // the fill.
                radii[0] = radii[1] = 0;
                Arrays.fill(radii, 2, 6, cornerRadius);
                radii[6] = radii[7] = 0;

                background.addRoundRect(r, radii, Path.Direction.CW);
            }
        }
    }

    /**
     * Penalty layout: the top block rounds only its top corners, the strip below rounds only its
     * bottom corners, and the frame rounds all four corners around both; no bias is applied.
     */
    private void rebuild(float width, float height) {
        drawBackground = true;

        Path background = backgroundPath, penaltyPath = this.penaltyPath, framePath = this.framePath;

        background.reset();
        penaltyPath.reset();
        framePath.reset();

        RectF r = rectF;
        float radii[] = this.radii, cornerRadius = this.cornerRadius;
        // Indices 0 to 3 are the top-left and top-right pairs.
        Arrays.fill(radii, 0, 4, cornerRadius);
        Arrays.fill(radii, 4, 8, 0);

        r.set(0, 0, width, height);
        background.addRoundRect(r, radii, Path.Direction.CW);

        r.set(0, height, width, height + penaltyHeight);
        Arrays.fill(radii, 0, 4, 0);
        Arrays.fill(radii, 4, 8, cornerRadius);

        penaltyPath.addRoundRect(r, radii, Path.Direction.CW);

        r.set(1, 1, width - 1, height + penaltyHeight - 1);
        Arrays.fill(radii, cornerRadius);
        framePath.addRoundRect(r, radii, Path.Direction.CW);
    }

}
