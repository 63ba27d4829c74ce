/*
 * Maps the source, less its frame, onto a bitmap of exactly outWidth by outHeight. Each axis is
 * stretched on its own, so the aspect ratio is not kept.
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
 * Scales the image to the requested size while trimming a 2-pixel border on each side, so the
 * thin frame of team logos is cut away.
 */
public class CropBitmapTransformation extends BitmapTransformation {

    public CropBitmapTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(outWidth, outHeight, config);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, config);
        }

        // Each scale maps the inner size, 4 pixels less than the source, onto the output. For
        // example, a 104-pixel width drawn into 50 gives 50 / 100 = 0.5.
        float scaleX = outWidth / (source.getWidth() - 4f);
        float scaleY = outHeight / (source.getHeight() - 4f);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // Shifting by 2 scaled pixels moves the inner area's corner to the origin, so the frame
        // falls outside the canvas.
        matrix.postTranslate(-2 * scaleX, -2 * scaleY);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public String getId() {
        return "CropBitmapTransformation";
    }
}
