/*
 * Draws a match score background as a rounded bar, or as a score strip with a penalty strip joined
 * beneath it. The attribute constructor reads the corner radius, five result colors and two strip
 * heights. setBackgroundColor picks one of those colors by a numeric code, and setHasPenaltyScore
 * chooses the layout. onDraw centers the bar or the pair vertically in the height that
 * onSizeChanged keeps current. No setter requests a redraw, so changes show at the next draw pass.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;

import ru.pelrorex.modules.match.R;

public class ScoreView extends View {
    /**
     * Fallback heights in pixels when the attributes are absent; createDrawable casts them to int,
     * giving 73 and 52.
     */
    private static final float DEFAULT_HEIGHT = 73.5f;
    private static final float DEFAULT_PENALTY_HEIGHT = 52.5f;
    /**
     * Only the one-argument constructor keeps this radius; the attribute constructor replaces it
     * with the cornerRad value, which is 0 when unset.
     */
    private static final float DEFAULT_CORNER_RAD = 8;

    private Paint mPaint;

    private float cornerRadius;

    /**
     * Fill of the score strip, chosen by setBackgroundColor; it stays 0, fully transparent, until
     * that is called.
     */
    private int backgroundColor;

    private int drawColor;
    private int winColor;
    private int winPenaltyColor;
    private int loseColor;
    private int losePenaltyColor;

    private int width;
    private int height;

    private boolean hasPenaltyScore;

    private int scoreHeight;
    private int penaltyHeight;

    /**
     * Rects, paths and radii arrays are allocated once and reset or refilled on each draw, so
     * onDraw creates no objects.
     */
    private final RectF scoreRect = new RectF();
    private final RectF penaltyRect = new RectF();

    private Path scorePath = new Path();
    private Path penaltyPath = new Path();

    /**
     * Four x/y corner-radius pairs in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] scoreRadii = new float[8];
    private float[] penaltyRadii = new float[8];

    /**
     * Kept only for createDrawable; the one-argument constructor leaves them null and does not
     * call createDrawable.
     */
    private Context context;
    private AttributeSet attrs;

    /**
     * Without attributes, colors and strip heights stay 0 until setBgColors, setSizes and
     * setBackgroundColor are called.
     */
    public ScoreView(Context context) {
        super(context);
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = getWidth();
        height = getHeight();
        cornerRadius = DEFAULT_CORNER_RAD;

    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.ScoreViewSmall);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;

        width = getWidth();
        height = getHeight();
        cornerRadius = DEFAULT_CORNER_RAD;

        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setDrawingCacheEnabled(false);
        createDrawable();
    }

    private void createDrawable() {
        // Each color falls back to a color resource resolved against the theme, and each height to
        // its default constant; the width handed to setSizes is getWidth(), still 0 here, until
        // onSizeChanged replaces it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);

        //corner radius
        int cornerRadius = (int) a.getDimension(R.styleable.ScoreView_cornerRad, 0);
        // The dimension is truncated to whole pixels, so 8.6 becomes 8.
        setCornerRadius(cornerRadius);

        //colors
        setBgColors(
                a.getColor(R.styleable.ScoreView_scoreWinColor, ResourcesCompat.getColor(getResources(), R.color.bg_score_win, context.getTheme())),
                a.getColor(R.styleable.ScoreView_winPenaltyColor, ResourcesCompat.getColor(getResources(), R.color.bg_score_penalty_win, context.getTheme())),
                a.getColor(R.styleable.ScoreView_scoreLoseColor, ResourcesCompat.getColor(getResources(), R.color.bg_score_lose, context.getTheme())),
                a.getColor(R.styleable.ScoreView_losePenaltyColor, ResourcesCompat.getColor(getResources(), R.color.bg_score_penalty_lose, context.getTheme())),
                a.getColor(R.styleable.ScoreView_scoreDrawColor, ResourcesCompat.getColor(getResources(), R.color.bg_score_draw, context.getTheme()))
                );

        //sizes
        setSizes(getWidth(),
                (int) a.getDimension(R.styleable.ScoreView_scoreViewHeight, DEFAULT_HEIGHT),
                (int) a.getDimension(R.styleable.ScoreView_penaltyViewHeight, DEFAULT_PENALTY_HEIGHT));

        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint mPaint = this.mPaint;

        scorePath.reset();
        penaltyPath.reset();

        if (!hasPenaltyScore) {
            canvas.drawColor(Color.TRANSPARENT);
            // Top of the centered bar: height 200 and scoreHeight 73 give 100 - 36 = 64, so the
            // bar spans 64 to 137.
            final int height = (this.height / 2) - (scoreHeight / 2);

            //Drawing a single pure background Score
            scoreRect.set(0, height, width, height + scoreHeight);

            scorePath.addRoundRect(scoreRect, cornerRadius, cornerRadius, Path.Direction.CW);
            mPaint.setColor(backgroundColor);
            canvas.drawPath(scorePath, mPaint);
        }
        else {
            // The two strips are centered as one block: height 200 with heights 73 and 52 gives
            // 100 - 62 = 38, so the score spans 38 to 111 and the penalty 111 to 163.
            final int totalHeight = (height / 2) - (scoreHeight + penaltyHeight) / 2;

            //Drawing a penalty Score with background plus a separate score
            scoreRect.set(
                    0,
                    totalHeight,
                    width,
                    totalHeight + scoreHeight);

            penaltyRect.set(
                    0,
                    totalHeight + scoreHeight,
                    width,
                    totalHeight + scoreHeight + penaltyHeight);

            // Only the score strip's top corners and the penalty strip's bottom corners are
            // rounded; the other four values in each array are never written and stay 0, so the
            // strips meet along a square edge.
            Arrays.fill(scoreRadii, 0, 4, cornerRadius);
            Arrays.fill(penaltyRadii, 4, 8, cornerRadius);

            scorePath.addRoundRect(scoreRect, scoreRadii, Path.Direction.CW);
            penaltyPath.addRoundRect(penaltyRect, penaltyRadii, Path.Direction.CW);

            // The penalty strip takes winPenaltyColor whatever code setBackgroundColor received.
            mPaint.setColor(winPenaltyColor);
            canvas.drawPath(penaltyPath, mPaint);

            mPaint.setColor(backgroundColor);
            canvas.drawPath(scorePath, mPaint);
        }

    }

    public void setCornerRadius(int value) {
        cornerRadius = value;
    }

    public void setHasPenaltyScore(boolean hasPenaltyScore) {
        this.hasPenaltyScore = hasPenaltyScore;
    }

    public void setSizes(int width, int scoreHeight, int penaltyHeight)
    {
        this.width = width;
        this.scoreHeight = scoreHeight;
        this.penaltyHeight = penaltyHeight;
    }

    /**
     * The argument is a selection code, not a color: 1 to 5 pick win, win-penalty, lose,
     * lose-penalty and draw, and any other value gives white. The chosen color is copied now, so a
     * later setBgColors call does not change it.
     */
    @Override
    public void setBackgroundColor(int selection) {
        switch (selection)
        {
            case 1:
                backgroundColor = winColor;
                break;
            case 2:
                backgroundColor = winPenaltyColor;
                break;
            case 3:
                backgroundColor = loseColor;
                break;
            case 4:
                backgroundColor = losePenaltyColor;
                break;
            case 5:
                backgroundColor = drawColor;
                break;
            default:
                backgroundColor = Color.WHITE;

        }
    }

    public void setBgColors(int win, int winPenalty, int lose, int lostPenalty, int draw)
    {
        winColor = win;
        winPenaltyColor = winPenalty;
        loseColor = lose;
        losePenaltyColor = lostPenalty;
        drawColor = draw;
    }
}
