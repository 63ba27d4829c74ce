package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import ru.pelrorex.modules.match.R;

/**
 * A pop-up's card: a rounded rectangle inset by the shadow width, with a soft shadow around it.
 * The view must use a software layer for the shadow to show.
 */
abstract class PopUpBackgroundBase extends ShapeDrawableBase {

    protected final int shadow;
    protected final int cornerRadius;
    protected final RectF card = new RectF();

    PopUpBackgroundBase(Resources res, int shadow) {
        this.shadow = shadow;
        this.cornerRadius = res.getDimensionPixelSize(R.dimen.popup_corner_radius);
        paint.setColor(res.getColor(R.color.popup_background));
        if (shadow > 0) {
            // For example, a shadow of 8 gives a blur of 4 and a downward offset of 2, so the blur
            // fits inside the inset the card leaves.
            paint.setShadowLayer(shadow / 2f, 0, shadow / 4f, res.getColor(R.color.popup_shadow));
        }
    }

    protected void drawCard(Canvas canvas, Rect bounds, int top, int bottom) {
        // Only the sides are inset here. Subclasses pass the top and bottom, so they can reserve
        // room for an arrow or a shadow.
        card.set(bounds.left + shadow, top, bounds.right - shadow, bottom);
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, paint);
    }
}
