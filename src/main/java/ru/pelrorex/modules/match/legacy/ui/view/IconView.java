/*
 * A view that measures itself to its background drawable's intrinsic width and height, ignoring
 * the measure specs, and falls back to default measuring when there is no background.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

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
            // The parent's constraints are not applied here, so the view may measure larger than
            // the space offered.
            setMeasuredDimension(
                    background.getIntrinsicWidth(),
                    background.getIntrinsicHeight()
            );
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
