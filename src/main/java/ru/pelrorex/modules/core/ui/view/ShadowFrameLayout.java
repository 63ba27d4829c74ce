/*
 * FrameLayout that paints a shadow drawable as a strip across its top edge, on top of its
 * children. The constructor loads the drawable and reads shadowVisible (default true) and
 * shadowHeight (default 0). onSizeChanged stretches the strip to the full width, and draw paints
 * it after the children.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.R;

public class ShadowFrameLayout extends FrameLayout {
    private Drawable shadowDrawable;
    private boolean shadowVisible;
    private int shadowHeightInPix;

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowDrawable = ContextCompat.getDrawable(context, R.drawable.bg_toolbar_shadow);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout, 0, 0);
        shadowVisible = attributes.getBoolean(R.styleable.ShadowFrameLayout_shadowVisible, true);
        // Stays in will-not-draw mode when the shadow is hidden or its drawable is missing, which
        // lets the framework skip this view's own drawing pass.
        setWillNotDraw(!shadowVisible || shadowDrawable == null);

        shadowHeightInPix = (int) attributes.getDimension(R.styleable.ShadowFrameLayout_shadowHeight, 0);
        attributes.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (shadowDrawable != null) {
            // The bounds take the full new width but a fixed height. For example, w=720 and a
            // shadowHeight of 8px give (0,0,720,8); with the default height of 0 the strip is
            // empty.
            shadowDrawable.setBounds(0, 0, w, shadowHeightInPix);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the children first, so the shadow lies over them.
        super.draw(canvas);

        if (shadowDrawable != null && shadowVisible) {
            shadowDrawable.draw(canvas);
        }
    }
}
