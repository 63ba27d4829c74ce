package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base of the drawables drawn in code with one paint: alpha and colour filter go to that paint.
 */
abstract class ShapeDrawableBase extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void setAlpha(int alpha) {
        // This changes only the shared paint. Any other paint a subclass keeps is not affected.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent is reported whatever the alpha, so the bounds are never assumed to be fully
        // covered.
        return PixelFormat.TRANSLUCENT;
    }
}
