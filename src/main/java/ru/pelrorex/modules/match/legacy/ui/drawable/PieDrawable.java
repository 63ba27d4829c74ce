package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A ring, half in the home and half in the guest colour, centred in a square of the bounds'
 * height; start() grows both halves from the top.
 */
public class PieDrawable extends AnimatedDrawableBase {

    private final int homeColor;
    private final int guestColor;
    private final int pieWidth;
    private final RectF oval = new RectF();

    public PieDrawable(int homeColor, int guestColor, int pieWidth) {
        this.homeColor = homeColor;
        this.guestColor = guestColor;
        this.pieWidth = pieWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pieWidth);
    }

    public void setFinished() {
        finish();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = b.height();
        // The square is centred across the width. If the bounds are narrower than they are tall,
        // it sticks out on both sides.
        float left = b.left + (b.width() - size) / 2f;
        // The oval is inset by half the stroke, so the ring stays inside the square.
        float inset = pieWidth / 2f;
        oval.set(left + inset, b.top + inset, left + size - inset, b.top + size - inset);
        float sweep = 180f * completion;
        paint.setColor(homeColor);
        // -90 is twelve o'clock. The home half sweeps anticlockwise, to the left, and the guest
        // half sweeps clockwise, to the right. Each half sweeps 180 degrees once completion is 1,
        // closing the ring.
        canvas.drawArc(oval, -90f, -sweep, false, paint);
        paint.setColor(guestColor);
        canvas.drawArc(oval, -90f, sweep, false, paint);
    }
}
