/*
 * Builds a two-look drawable from an image resource, and offers an HSV helper that darkens a
 * color. The drawable shows a recolored copy of the image when the view is checked, selected,
 * pressed, focused or activated, and the original image otherwise. createStateListDrawable decodes
 * the bitmap and tints it through getColoredImage. It then adds the highlight states before the
 * wildcard state, because a StateListDrawable uses the first entry that matches.
 */
package ru.pelrorex.modules.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import androidx.core.graphics.ColorUtils.setAlphaComponent

object ColorUtils {

    fun createStateListDrawable(resources: Resources, imageResId: Int, colorRes: Int): Drawable {
        val originalBitmap = getOriginalBitmap(resources, imageResId)
        val color = resources.getColor(colorRes)
        val coloredBitmap = getColoredImage(originalBitmap, color, false)

        // A null tinted bitmap means decoding or copying failed, so the plain resource drawable is
        // returned with no state handling.
        return if (coloredBitmap != null) {
            val drawable = StateListDrawable()
            addHighlightStates(drawable, BitmapDrawable(resources, coloredBitmap))
            addNormalState(drawable, BitmapDrawable(resources, originalBitmap))
            drawable
        } else {
            resources.getDrawable(imageResId)
        }
    }

    private fun getOriginalBitmap(resources: Resources, imageRes: Int): Bitmap? {
        return BitmapFactory.decodeResource(resources, imageRes)
    }

    private fun getColoredImage(bitmap: Bitmap?, color: Int, markPlaceholder: Boolean): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // A null copy flows back as null, and the caller then falls back to the untinted drawable.
        val mutableBitmap = bitmap.copy(bitmap.config, true) ?: return null
        val width = mutableBitmap.width
        val height = mutableBitmap.height
        val pixels = IntArray(width * height)
        mutableBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Recycling the source is opt-in; createStateListDrawable passes false because it still
        // needs the original bitmap for the normal state.
        if (markPlaceholder) {
            bitmap.recycle()
        }
        for (i in pixels.indices) {
            // A visible pixel takes the tint's RGB and keeps its own alpha, so soft edges stay
            // soft; e.g. a pixel with alpha 0x80 and a red tint becomes 0x80FF0000.
            if (pixels[i] != Color.TRANSPARENT) {
                pixels[i] = setAlphaComponent(color, Color.alpha(pixels[i]))
            }
        }
        val coloredBitmap = Bitmap.createBitmap(width, height, mutableBitmap.config)
        coloredBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        mutableBitmap.recycle()
        return coloredBitmap
    }

    private fun addHighlightStates(drawable: StateListDrawable, highlighted: Drawable) {
        for (state in HIGHLIGHT_STATES) {
            drawable.addState(state, highlighted)
        }
    }

    private fun addNormalState(drawable: StateListDrawable, normal: Drawable) {
        // The wildcard matches every state, so it must be added last, or it would hide the
        // highlight entries.
        drawable.addState(DRAWABLE_STATE_WILD_CARD, normal)
    }

    fun darker(color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // A factor below 1 darkens the color: e.g. 0.8 turns a value of 0.5 into 0.4, and hue and
        // saturation stay the same.
        hsv[2] *= factor

        return Color.HSVToColor(hsv)
    }

    private val DRAWABLE_STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    private val DRAWABLE_STATE_SELECTED = intArrayOf(android.R.attr.state_selected)
    private val DRAWABLE_STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
    private val DRAWABLE_STATE_FOCUSED = intArrayOf(android.R.attr.state_focused)
    private val DRAWABLE_STATE_ACTIVATED = intArrayOf(android.R.attr.state_activated)
    private val DRAWABLE_STATE_WILD_CARD = StateSet.WILD_CARD
    /**
     * All of these states share one tinted drawable, so their order among themselves does not
     * change the result.
     */
    private val HIGHLIGHT_STATES = arrayOf(
        DRAWABLE_STATE_CHECKED,
        DRAWABLE_STATE_SELECTED,
        DRAWABLE_STATE_PRESSED,
        DRAWABLE_STATE_FOCUSED,
        DRAWABLE_STATE_ACTIVATED
    )
}
