/*
 * Measures and lays out its visible children from the same running top, so onMeasure and onLayout
 * must keep the same step rule. Each child is placed at the left padding at its own measured
 * width. GONE children take no step and leave no gap.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stacks its children on top of each other, each one shifted down by the vertical offset from the
 * previous one, like a cascade of cards.
 */
public class CascadeLayout extends ViewGroup {
    /**
     * Pixels between the tops of consecutive visible children; 0 puts them exactly on top of each
     * other.
     */
    private int verticalOffset;

    public CascadeLayout(Context context) {
        super(context);
    }

    public CascadeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        // A new offset changes both the size and the positions, so a full layout pass is
        // requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            // The height is the lowest child bottom, not a sum. For example, three 100-pixel
            // children with offset 20 give max(100, 120, 140) = 140.
            height = Math.max(height, top + child.getMeasuredHeight());
            top += verticalOffset;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content size unless the parent's spec overrides it: an EXACTLY
        // size wins outright and an AT_MOST size caps it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += verticalOffset;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
