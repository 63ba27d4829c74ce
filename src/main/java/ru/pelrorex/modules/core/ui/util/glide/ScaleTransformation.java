/*
 * Draws the source, scaled by a fixed factor and centred, into a cleared bitmap of the source's
 * own size, ignoring the requested output size. The factor is part of getId, so each scale is
 * cached apart.
 */
package ru.pelrorex.modules.core.ui.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Shrinks the picture by the given factor inside a transparent canvas of the original size, so it
 * gets an even margin around it (0.7 leaves 15% on each side).
 */
public class ScaleTransformation extends BitmapTransformation {
    private final float scale;

    public ScaleTransformation(Context context, float scale) {
        super(context);
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // A pooled bitmap may still hold an old picture, so it is cleared to transparent before
        // drawing.
        result.eraseColor(0);

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The offset centres the scaled picture. For example, a 100-pixel width at scale 0.5
        // leaves 50 pixels, so 25 go on each side.
        matrix.postTranslate(width * (1 - scale) / 2f, height * (1 - scale) / 2f);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public String getId() {
        return "ScaleTransformation(" + scale + ")";
    }
}
