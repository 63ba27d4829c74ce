/*
 * Fills the largest circle that fits the bounds and writes the number in its centre. Until
 * setNumber is called, the text is empty and only the circle shows.
 */
package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ru.pelrorex.modules.match.R;

/**
 * A round badge with the number of a video in its list.
 */
public class VideoNumberDrawable extends ShapeDrawableBase {

    private final int backgroundColor;
    private final int textColor;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setNumber, so only the circle is drawn.
     */
    private String number = "";

    public VideoNumberDrawable(Resources res) {
        backgroundColor = res.getColor(R.color.video_number_background);
        textColor = res.getColor(R.color.video_number_text);
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.video_number_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNumber(int number) {
        this.number = String.valueOf(number);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Half the shorter side, so the circle stays inside bounds that are not square.
        float radius = Math.min(b.width(), b.height()) / 2f;
        paint.setColor(backgroundColor);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
        textPaint.setColor(textColor);
        // Centres the glyphs vertically: ascent is negative, so with ascent -20 and descent 6 the
        // baseline sits 7 px below the centre.
        float baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(number, b.exactCenterX(), baseline, textPaint);
    }
}
