/*
 * Draws a fixed-size square view with an icon centred in it and an accent-coloured arc around the
 * icon that grows clockwise from the top as progress rises. onMeasure forces both sides to
 * viewSize. onSizeChanged then centres the icon and fits the arc's oval, and onDraw paints both.
 * Callers push new values through setProgress, which asks for a redraw only when the value
 * actually changes.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;

public class TimerOptionMenuView extends View {

    private Drawable icon;
    /**
     * Stays null until the first onSizeChanged, so onDraw depends on a size pass having already
     * happened.
     */
    private RectF oval;
    /**
     * One density-independent pixel in pixels, for example 3.0 on a density-3 screen, used both as
     * the stroke width and for insetting the oval.
     */
    private float arcWidth;
    /**
     * Read as a percentage: onDraw turns each unit into 3.6 degrees, so 100 closes the circle.
     */
    private int progress;
    private Paint paint;

    // Set by TimerOptionMenuView_ViewBinding
    int viewSize;

    public TimerOptionMenuView(Context context) {
        super(context);
        init(context);
    }

    public TimerOptionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        // Binding runs here, in the constructor, so viewSize holds its value before the first
        // onMeasure reads it.
        ButterKnife.bind(this);

        arcWidth = getResources().getDisplayMetrics().density;
        icon = ContextCompat.getDrawable(ctx, R.drawable.ic_menu_timer);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(ctx, R.color.accent));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centres the icon at its intrinsic size; for w = 48 and a 24-pixel-wide icon, xOffset is
        // 12 and the icon spans 12..36.
        int xOffset = w / 2 - icon.getIntrinsicWidth() / 2;
        int yOffset = h / 2 - icon.getIntrinsicHeight() / 2;

        icon.setBounds(xOffset, yOffset, w - xOffset, h - yOffset);

        // Places the oval halfway between the view edge and the icon, then insets it by half the
        // stroke so the whole stroke stays inside that box; with xOffset 12 and a 3-pixel stroke,
        // the left edge moves from 6 to 7.5.
        int offset = xOffset / 2;

        oval = new RectF(offset, offset, w - offset, h - offset);
        oval.inset(arcWidth / 2F, arcWidth / 2F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        icon.draw(canvas);
        // Start angle -90 puts the start at twelve o'clock, and a progress of 25 sweeps 90
        // degrees; useCenter false draws an open arc rather than a wedge.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs entirely, so the view is always viewSize by viewSize pixels.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY));
    }
}
