/*
 * A plain view whose size follows its background drawable and which draws nothing beyond that
 * background.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Useful view that will measure itself with
 * dimensions of it's background
 */
public class IconView extends View {

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable background = getBackground();
        if (background != null) {
            // Whenever a background is set the parent's measure specs are ignored, so match_parent
            // or fixed sizes given in XML have no effect.
            setMeasuredDimension(background.getIntrinsicWidth(), background.getIntrinsicHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
