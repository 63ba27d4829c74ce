package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;

/**
 * A player's share of the MVP votes as a bar over a track: the bar fills rating percent of the
 * width.
 */
public class MvpRatingDrawable extends ShapeDrawableBase {

    private final int trackColor;
    private final int barColor;
    private int rating;

    public MvpRatingDrawable(Context context) {
        trackColor = ContextCompat.getColor(context, R.color.mvp_rating_track);
        barColor = ContextCompat.getColor(context, R.color.mvp_rating_bar);
    }

    /**
     * Percent, clamped to 0..100.
     */
    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(100, rating));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        paint.setColor(trackColor);
        canvas.drawRect(b, paint);
        paint.setColor(barColor);
        // The rating is clamped in setRating, so the bar never overruns the track. For example,
        // width 200 at rating 35 gives a 70 px bar.
        canvas.drawRect(b.left, b.top, b.left + b.width() * rating / 100f, b.bottom, paint);
    }
}
