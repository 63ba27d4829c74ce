/*
 * Stacks GoalView rows vertically and draws a divider line down the middle. scatter syncs the rows
 * with a list of goals and reuses the longest leading run of rows whose goals are equal to the
 * list's. New rows get the callback held at the time they are created.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Goal;

public class GoalsBoard extends LinearLayout {
    private Paint linePaint;
    private GoalView.Callback callback;

    /**
     * This constructor does not call init, unlike the other two.
     */
    public GoalsBoard(Context context) {
        super(context);
    }

    public GoalsBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoalsBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();

        // The stroke is one density unit wide, so the divider stays about one dp thick on any
        // screen.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(resources.getDisplayMetrics().density);
        linePaint.setColor(resources.getColor(R.color.divider));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws the line at half the canvas width across its full height, on top of whatever
        // super.onDraw painted.
        float x = canvas.getWidth() / 2f;
        canvas.drawLine(x, 0f, x, canvas.getHeight(), linePaint);
    }

    /**
     * Only GoalViews created after this call receive the new callback; rows that are reused keep
     * the one they were built with.
     */
    public void setCallback(GoalView.Callback callback) {
        this.callback = callback;
    }

    /**
     * For example, with rows [A,B,C,D] and goals [A,X,C], the first step trims the rows to
     * [A,B,C]. The loop finds a mismatch at index 1 and drops B and C, and the last loop then adds
     * X and C.
     */
    public void scatter(List<Goal> goals) {
        int childCount = getChildCount();
        int itemCount = goals.size();
        if (childCount > itemCount) {
            removeViews(itemCount, childCount - itemCount);
            childCount = itemCount;
        }

        // Keep the unchanged prefix, drop everything from the first mismatch on
        for (int i = 0; i < childCount; i++) {
            final Goal goal = ((GoalView) getChildAt(i)).goal;
            if (!goal.equals(goals.get(i))) {
                removeViews(i, childCount - i);
                childCount = i;
                break;
            }
        }

        Context context = getContext();
        // Starts at the number of kept rows, so only the missing tail is created.
        for (int i = childCount; i < itemCount; ++i) {
            final GoalView goalView = new GoalView(context, callback, goals.get(i));
            addView(goalView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }


}
