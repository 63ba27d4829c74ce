/*
 * Loads team logos from a URL into an ImageView through Glide, showing a placeholder drawable on
 * error and caching the source data on disk. Every load runs through one CropBitmapTransformation,
 * built once from the injected bitmap pool. That transformation scales the decoded bitmap so that
 * a 2px border falls outside the output.
 */
package ru.pelrorex.modules.playoff.ui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.widget.ImageView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import javax.inject.Inject

import ru.pelrorex.modules.playoff.R

class ImageLoader @Inject constructor(
    bitmapPool: BitmapPool,
    private val requestManager: RequestManager
) {

    private val cropBitmapTransformation: CropBitmapTransformation = CropBitmapTransformation(bitmapPool)

    fun loadTeamLogo(url: String, imageView: ImageView) {
        requestManager.load(url)
            .asBitmap()
            .error(R.drawable.team_logo_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(cropBitmapTransformation)
            .into(imageView)
    }

    class CropBitmapTransformation (bitmapPool: BitmapPool) : BitmapTransformation(bitmapPool) {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
            // Bitmaps that report no config are drawn into an ARGB_8888 target.
            val config = toTransform.config ?: Bitmap.Config.ARGB_8888
            // Reuses a pooled bitmap of the exact output size when one is available, and allocates
            // a new one otherwise.
            var result = pool.get(outWidth, outHeight, config)
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, config)
            }
            // scale up and shift so that a 2px border is cut off on every side
            val sx = outWidth.toFloat() / (toTransform.width - 4f)
            // Example: a 104x104 source into a 100x100 output gives sx = sy = 100/100 = 1, so the
            // -2 shift maps source pixels 2..102 onto 0..100 and the outer 2px fall off the
            // canvas.
            val sy = outHeight.toFloat() / (toTransform.height - 4f)
            val matrix = Matrix()
            matrix.setScale(sx, sy)
            matrix.postTranslate(-2f * sx, -2f * sy)
            val canvas = Canvas(result!!)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            canvas.drawBitmap(toTransform, matrix, paint)

            return result
        }

        /**
         * Glide uses this id in its cache key for transformed results.
         */
        override fun getId() = "TeamBitmapTransformation"
    }

}
