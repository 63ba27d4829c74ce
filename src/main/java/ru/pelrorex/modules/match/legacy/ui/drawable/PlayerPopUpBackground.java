package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import ru.pelrorex.modules.match.R;

/**
 * The card of the player pop-up with an arrow pointing at the player: on top when the pop-up is
 * below the player, at the bottom otherwise.
 */
public class PlayerPopUpBackground extends PopUpBackgroundBase {

    private final int arrowHeight;
    private final Path arrow = new Path();
    private boolean arrowUp = true;
    private int arrowX;

    public PlayerPopUpBackground(Resources res) {
        // A shadow of 0 sets no shadow layer and lets the card fill the full width.
        super(res, 0);
        arrowHeight = res.getDimensionPixelOffset(R.dimen.popup_arrow_height);
    }

    /**
     * x is the arrow's tip, from the pop-up's left edge.
     */
    public void setArrowPosition(boolean up, int x) {
        arrowUp = up;
        arrowX = x;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The arrow's height is taken off the card on the side where the arrow sits.
        int top = arrowUp ? b.top + arrowHeight : b.top;
        int bottom = arrowUp ? b.bottom : b.bottom - arrowHeight;
        drawCard(canvas, b, top, bottom);

        // The tip is kept at least arrowHeight from either edge, so the arrow's base, 2 *
        // arrowHeight wide, stays inside the bounds. For example, width 300, arrowHeight 12 and
        // arrowX 5 put the tip at 12.
        float x = b.left + Math.max(arrowHeight, Math.min(b.width() - arrowHeight, arrowX));
        arrow.reset();
        if (arrowUp) {
            arrow.moveTo(x - arrowHeight, top);
            arrow.lineTo(x, b.top);
            arrow.lineTo(x + arrowHeight, top);
        } else {
            arrow.moveTo(x - arrowHeight, bottom);
            arrow.lineTo(x, b.bottom);
            arrow.lineTo(x + arrowHeight, bottom);
        }
        arrow.close();
        // The arrow uses the card's paint, so it merges with the card.
        canvas.drawPath(arrow, paint);
    }
}
