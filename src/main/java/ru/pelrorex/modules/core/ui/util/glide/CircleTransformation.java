/*
 * A Glide bitmap transformation that turns any image into a round one, sized by its shorter side,
 * and can ring it with a stroke. The three border settings are read on every transform and make up
 * getId, so changing them also changes the cache key.
 */
package ru.pelrorex.modules.core.ui.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Cuts the centre square of the image into a circle, optionally with a border ring of the given
 * colour and width (in pixels) drawn inside its edge.
 */
public class CircleTransformation extends BitmapTransformation {
    private boolean drawBorder;
    private int borderColor;
    private float borderWidth;

    public CircleTransformation(Context context) {
        super(context);
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The square side is the shorter edge, and x and y centre it. For example, a 300x200 image
        // gives size 200, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // Reuses a pooled size-by-size bitmap when one is free, and otherwise allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader starts at the source's top-left corner, so it is shifted by the crop offset
        // to bring the centre square under the circle.
        if (x != 0 || y != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (drawBorder && borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the whole ring inside the bitmap. For example, size 200 and width 4 give radius
            // 98, and the ring spans 96 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        // The border settings are part of the id, so bordered and plain circles are cached apart.
        return "CircleTransformation(" + drawBorder + "," + borderColor + "," + borderWidth + ")";
    }
}
