/*
 * Lays out three stat columns, each a value text view and a title text view from an inflated
 * layout, and draws a thin vertical line in each column. bind() fills the texts and sets the
 * binded flag. onMeasure sizes the children unconstrained and derives the height. onLayout
 * positions the pairs around the view's centre and records the tallest child height, and onDraw
 * uses that height and the value positions to draw the lines. Lines therefore appear only after
 * bind and a layout pass.
 */
package ru.pelrorex.modules.match.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Implementation suppose that value and title are the same size with
 * each other. Separator lines are centered vertically on the value views.
 */
public class PlayerStatView extends ViewGroup {
    /**
     * Index i of VALUE_IDS pairs with index i of TITLE_IDS; COLUMN_COUNT comes from VALUE_IDS, so
     * TITLE_IDS must be at least as long.
     */
    private static final int[] VALUE_IDS = new int[]{R.id.value0, R.id.value1, R.id.value2};
    private static final int[] TITLE_IDS = new int[]{R.id.title0, R.id.title1, R.id.title2};
    private static final int COLUMN_COUNT = VALUE_IDS.length;

    private Paint paint;
    private TextView[] valueViews = new TextView[COLUMN_COUNT];
    private TextView[] titleViews = new TextView[COLUMN_COUNT];
    private int columnOffset;
    private int maxColumnHight;
    private boolean binded;

    public PlayerStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlayerStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayerStatView);
        // This gap is added to the tallest child height to space the column anchors; it defaults
        // to 0 when the attribute is absent.
        columnOffset = ta.getDimensionPixelOffset(R.styleable.PlayerStatView_columnOffset, 0);
        ta.recycle();

        inflate(context, R.layout.player_header_stat_view, this);

        for (int i = 0; i < COLUMN_COUNT; i++) {
            valueViews[i] = Views.find(this, VALUE_IDS[i]);
            titleViews[i] = Views.find(this, TITLE_IDS[i]);
        }

        context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.stat));
        paint.setStrokeWidth(1f);

        // ViewGroups skip onDraw by default; clearing this flag lets onDraw draw the separator
        // lines.
        setWillNotDraw(false);
    }

    /**
     * Shows the player's matches, goals and assists; a player without stats shows dashes.
     */
    public void bind(PlayerInfo info) {
        PlayerInfo.Stat stat = info.getStat();
        // setText(int) below treats these entries as string resource ids.
        int[] titles = {R.string.player_stat_matches, R.string.player_stat_goals, R.string.player_stat_goal_passes};
        String[] values = stat == null ? new String[]{"\u2014", "\u2014", "\u2014"} : new String[]{
                String.valueOf(stat.getMatches()), String.valueOf(stat.getGoals()), String.valueOf(stat.getGoalPasses())};
        for (int i = 0; i < COLUMN_COUNT; i++) {
            valueViews[i].setText(values[i]);
            titleViews[i].setText(titles[i]);
        }
        binded = true;
        // New texts change child sizes, so a layout is requested; invalidate redraws now that
        // binded is true.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < COLUMN_COUNT; i++) {
            // A spec of 0 is UNSPECIFIED with size 0, so each child takes the size it wants
            // regardless of this view's constraints.
            valueViews[i].measure(0, 0);
            titleViews[i].measure(0, 0);
        }
        // Height is the padding plus one value height and one title height and ignores
        // heightMeasureSpec; width follows the spec.
        int height = getPaddingTop() + getPaddingBottom()
                + valueViews[0].getMeasuredHeight()
                + titleViews[0].getMeasuredHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int halfWidth = (right - left) / 2;
        final int halfHeight = (bottom - top) / 2;

        int maxHeight = 0;
        for (int i = 0; i < COLUMN_COUNT; i++) {
            maxHeight = Math.max(maxHeight, Math.max(valueViews[i].getMeasuredHeight(), titleViews[i].getMeasuredHeight()));
        }
        maxColumnHight = maxHeight;

        // Anchors are spaced by this step around the centre. At 300 by 80 px, with a tallest child
        // of 20 and columnOffset 10, the step is 30 and the anchors fall at x 120, 150 and 180,
        // all with bottoms on y 40.
        final int columnOffset = maxHeight + this.columnOffset;

        //1
        layout(0, halfWidth - columnOffset, halfHeight);
        //2
        layout(1, halfWidth, halfHeight);
        //3
        layout(2, halfWidth + columnOffset, halfHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (binded) {
            final int columnhHeight = maxColumnHight;

            for (int i = 0; i < COLUMN_COUNT; i++) {
                TextView valueView = valueViews[i];

                // The line spans maxColumnHight centred on the value view: a value from y 20 to 40
                // with maxColumnHight 20 gives mid 30 and a line from 20 to 40.
                int midValue = (valueView.getTop() + valueView.getBottom()) / 2;
                int top = midValue - columnhHeight / 2;
                int bottom = top + columnhHeight;

                // The line sits at the value's right edge, which onLayout puts on the column
                // anchor where the title begins.
                float valueRight = valueView.getRight();

                canvas.drawLine(valueRight, top, valueRight, bottom, paint);
            }
        }
    }

    /**
     * The value view ends at the anchor x and the title starts there, both with their bottoms on
     * the given y; a value 25 px wide at anchor 120 spans x 95 to 120.
     */
    private void layout(int index, int horLineIntersection, int bottom) {
        TextView valueView = valueViews[index];
        TextView titleView = titleViews[index];

        // value/title on left parallel column
        layout(valueView, titleView, horLineIntersection - valueView.getMeasuredWidth(), bottom);
        // value/title on right parallel column
        layout(titleView, valueView, horLineIntersection, bottom);
    }

    /**
     * Places the first view with its left edge at the given x, its bottom on the given y, and its
     * measured width and height.
     */
    private static void layout(View valueView, View titleView, int horLineIntersection, int bottom) {
        valueView.layout(horLineIntersection,
                bottom - valueView.getMeasuredHeight(),
                horLineIntersection + valueView.getMeasuredWidth(),
                bottom);
    }
}
