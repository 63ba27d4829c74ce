/*
 * Draws a row of filled circles, one per match result, coloured for a win, loss or draw. Radius,
 * gap and the three colours come from XML attributes or defaults at construction and can be
 * changed later through setters. onMeasure and onDraw both take the row's span from
 * calculateViewWidth, and onDraw centres the row when the canvas is wider than that span. Setting
 * results requests a new layout, so the measured size follows the number of circles.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DevUtils;
import ru.pelrorex.modules.utils.TypedValueUtils;

/**
 * Показывает последние результаты матчей (0..n) в виде разноцветных кружков
 */
public class LastMatchResultsView extends View {

    /**
     * Null or empty means nothing is drawn, and the content size is zero in each dimension the
     * parent does not fix.
     */
    private List<MatchResult> matchResults;

    private float circleRadius;
    private float circleMargin;

    private int winColor;
    private int loseColor;
    private int drawColor;

    private Paint circlePaint;

    public LastMatchResultsView(Context context) {
        super(context);
        init(context, null);
    }

    public LastMatchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LastMatchResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A null attribute set, as from the code-only constructor, skips the styled lookup. Either
     * way, each value falls back to a 4dp radius, a 4dp gap and the three score colours.
     */
    private void init(Context context, AttributeSet attributeSet) {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attributeSet == null) {
            initDefaultValues(context);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LastMatchResultsView);
            circleRadius = typedArray.getDimension(R.styleable.LastMatchResultsView_circleRadius, TypedValueUtils.dpToPx(4, context));
            circleMargin = typedArray.getDimension(R.styleable.LastMatchResultsView_circleMargin, TypedValueUtils.dpToPx(4, context));
            winColor = typedArray.getColor(R.styleable.LastMatchResultsView_winColor, ContextCompat.getColor(context, R.color.bg_score_win));
            loseColor = typedArray.getColor(R.styleable.LastMatchResultsView_loseColor, ContextCompat.getColor(context, R.color.bg_score_lose));
            drawColor = typedArray.getColor(R.styleable.LastMatchResultsView_drawColor, ContextCompat.getColor(context, R.color.bg_score_draw));
            typedArray.recycle();
        }
    }

    private void initDefaultValues(Context context) {
        circleRadius = TypedValueUtils.dpToPx(4, context);
        circleMargin = TypedValueUtils.dpToPx(4, context);
        winColor = ContextCompat.getColor(context, R.color.bg_score_win);
        loseColor = ContextCompat.getColor(context, R.color.bg_score_lose);
        drawColor = ContextCompat.getColor(context, R.color.bg_score_draw);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (CollectionUtils.emptyOrNull(matchResults)) {
            return;
        }

        int contentWidth = canvas.getWidth();
        float firstLeft = circleRadius;
        int totalWidth = calculateViewWidth();

        // When the canvas is no wider than the row, the first centre sits one radius from the left
        // edge and any extra circles run past the right edge. Otherwise the row is centred using
        // integer halves: width 100 and row 56 with radius 4 give a first centre at 50 - 28 + 4 =
        // 26.
        if (contentWidth > totalWidth) {
            firstLeft = contentWidth / 2 - totalWidth / 2 + circleRadius;
        }

        float left = firstLeft;

        for (MatchResult matchResult : matchResults) {
            drawCircle(canvas, matchResult, left);
            // Each step moves one diameter plus one gap, so with radius 4 and gap 4 the centres
            // sit 12 pixels apart.
            left += (circleRadius * 2 + circleMargin);
        }
    }

    private void drawCircle(Canvas canvas, MatchResult matchResult, float left) {
        circlePaint.setColor(getCircleColor(matchResult));
        // The circle is centred vertically in the area between top and bottom padding, and that
        // height is halved with integer division.
        canvas.drawCircle(left, getPaddingTop() + (canvas.getHeight() - getPaddingTop() - getPaddingBottom()) / 2, circleRadius, circlePaint);
    }

    private int getCircleColor(MatchResult result) {
        switch (result) {
            case WIN:
                return winColor;
            case LOSE:
                return loseColor;
            case DRAW:
                return drawColor;
            default:
                // Any other value yields colour 0 after the reporting call.
                DevUtils.errorHere("Unexpected MatchResult");
                return 0;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = CollectionUtils.notEmpty(matchResults) ? matchResults.size() : 0;

        // Only an EXACTLY spec is taken as given; other modes use the content size, which is zero
        // with no results. The height is one diameter with the radius truncated before doubling,
        // so 4.5px gives 8. Padding is then added on top in every mode.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : count != 0 ? calculateViewWidth() : 0;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : count != 0 ? ((int) circleRadius) * 2 : 0;

        setMeasuredDimension(width + getPaddingStart() + getPaddingEnd(), height + getPaddingTop() + getPaddingBottom());
    }

    private int calculateViewWidth() {
        int count = CollectionUtils.notEmpty(matchResults) ? matchResults.size() : 0;
        // With zero results this returns minus one gap, so both callers reach it only with a
        // non-empty list. For example, radius 4, gap 4 and five results give 8·5 + 4·4 = 56.
        return (int) (circleRadius * 2f * count + (count - 1) * circleMargin);
    }

    public void setResults(List<MatchResult> matchResults) {
        this.matchResults = matchResults;
        this.requestLayout();
    }

    public void setCircleMargin(float circleMargin) {
        this.circleMargin = circleMargin;
        this.requestLayout();
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
        this.requestLayout();
    }

    /**
     * A colour change keeps the size, so only a redraw is requested, whereas the radius, gap and
     * results setters request layout.
     */
    public void setWinColor(int winColor) {
        this.winColor = winColor;
        this.invalidate();
    }

    public void setLoseColor(int loseColor) {
        this.loseColor = loseColor;
        this.invalidate();
    }

    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
        this.invalidate();
    }

    public enum MatchResult {
        WIN, LOSE, DRAW
    }
}
