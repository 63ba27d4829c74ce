package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import ru.pelrorex.modules.match.R;

/**
 * The stat block of the player pop-up: a tinted panel split by a line down the middle into its
 * two columns.
 */
public class PlayerPopUpStatBackground extends ShapeDrawableBase {

    private final int panelColor;
    private final int lineColor;
    private final int lineWidth;

    public PlayerPopUpStatBackground(Resources res) {
        panelColor = res.getColor(R.color.popup_stat_background);
        lineColor = res.getColor(R.color.popup_stat_divider);
        // getDimensionPixelSize keeps a nonzero size at least one pixel, so the divider does not
        // vanish on low densities.
        lineWidth = res.getDimensionPixelSize(R.dimen.one_dp);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        paint.setColor(panelColor);
        canvas.drawRect(b, paint);
        paint.setColor(lineColor);
        float x = b.exactCenterX();
        // The divider is centred on the exact middle, with half its width on each side.
        canvas.drawRect(x - lineWidth / 2f, b.top, x + lineWidth / 2f, b.bottom, paint);
    }
}
