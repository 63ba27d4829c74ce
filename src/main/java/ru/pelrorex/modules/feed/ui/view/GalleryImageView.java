/*
 * A square image view that, after drawing its image, paints a black gradient over its lower
 * two-thirds that darkens toward the bottom edge. The shader is rebuilt for each new height in
 * onSizeChanged and reused on every draw.
 */
package ru.pelrorex.modules.feed.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import ru.pelrorex.modules.core.ui.view.SquaredImageView;

public class GalleryImageView extends SquaredImageView {
    private Paint paint;
    private int[] colors;
    private float[] positions;

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Alpha stops of 0, 10, 48 and 138 out of 255 at the matching positions keep the top clear
        // and darken sharply near the bottom.
        colors = new int[] {
                Color.argb(0, 0, 0, 0),
                Color.argb(10, 0, 0, 0),
                Color.argb(48, 0, 0, 0),
                Color.argb(138, 0, 0, 0) };

        positions = new float[] { 0f, 0.33f, 0.64f, 1f };

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paint.setShader(buildGradient(h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = canvas.getHeight();

        // The rectangle begins at one third of the height, where the gradient starts, so the
        // gradient spans it exactly; e.g. height 300 covers 100 to 300.
        canvas.drawRect(0, height / 3, canvas.getWidth(), height, paint);
    }

    private Shader buildGradient(int height) {
        return new LinearGradient(0, height / 3, 0, height, colors, positions, Shader.TileMode.CLAMP);
    }

}
