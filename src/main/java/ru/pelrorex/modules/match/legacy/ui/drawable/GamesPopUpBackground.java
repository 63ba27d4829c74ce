/*
 * Draws a pop-up card through its base class, inset by the shadow width at the top and bottom
 * only.
 */
package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import ru.pelrorex.modules.match.R;

/**
 * The card behind the list of a tie's other games.
 */
public class GamesPopUpBackground extends PopUpBackgroundBase {

    public GamesPopUpBackground(Resources res) {
        super(res, res.getDimensionPixelOffset(R.dimen.shadow_width));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The card spans the full width; only the top and bottom leave room for the shadow.
        drawCard(canvas, b, b.top + shadow, b.bottom - shadow);
    }
}
