/*
 * Extends NestedScrollView and changes only touch interception: on each touch down it first
 * advances any running scroll, then leaves the decision to the superclass.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Computes pending scroll on touch down before the intercept decision.
 */
public class ResponsiveNestedScrollView extends NestedScrollView {

    public ResponsiveNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponsiveNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // computeScroll applies the scroller's current offset, so the superclass decides
            // against the up-to-date scroll position.
            computeScroll();
        }

        return super.onInterceptTouchEvent(ev);
    }
}
