/*
 * Shows one ScoreDrawable that the view creates and owns. The view sizes itself from the
 * drawable's intrinsic size plus padding, puts the drawable's bounds inside the padding on each
 * size change, and draws it. Together, the drawable's callback and verifyDrawable let the drawable
 * ask this view to redraw.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ru.pelrorex.modules.match.legacy.ui.drawable.ScoreDrawable;

/**
 * Shows a ScoreDrawable filling the view; rows set the score, time and progress on the drawable.
 */
public class ScoreView extends View {

    private final ScoreDrawable drawable;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawable = new ScoreDrawable(context.getResources());
        // The callback together with verifyDrawable below lets invalidateSelf on the drawable
        // redraw this view.
        drawable.setCallback(this);
    }

    public ScoreDrawable getDrawable() {
        return drawable;
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size unless the measure spec is exact or caps it lower.
        int width = resolveSize(drawable.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(drawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds exclude the padding, so the drawable is laid out only inside the padded area.
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
