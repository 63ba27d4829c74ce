package ru.pelrorex.modules.core.ui.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Cuts the given number of pixels off every side of the image, e.g. the thin frame some logos
 * carry.
 */
public class CropPixelsTransformation extends BitmapTransformation {
    private final int pixels;

    public CropPixelsTransformation(Context context, int pixels) {
        super(context);
        this.pixels = pixels;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // For example, 100x80 with pixels 2 yields a 96x76 region starting at (2,2).
        int width = source.getWidth() - 2 * pixels;
        int height = source.getHeight() - 2 * pixels;
        // An image too small to lose the frame stays as it is.
        if (width <= 0 || height <= 0) {
            return source;
        }
        // outWidth and outHeight are ignored; the result is just the cropped region.
        return Bitmap.createBitmap(source, pixels, pixels, width, height);
    }

    @Override
    public String getId() {
        // The pixel count is part of the id, so different crops are cached separately.
        return "CropPixelsTransformation(" + pixels + ")";
    }
}
