/*
 * Supplies drawables for touch feedback and a tint for image views. It returns the theme's
 * selectable background, preferring the borderless variant on Lollipop and later. It also builds a
 * rounded-rectangle ripple mask in a given color.
 */
package ru.pelrorex.modules.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.widget.ImageView

import java.util.Arrays

object DrawableUtils {
    fun setColor(imageView: ImageView, color: Int) {
        // SRC_IN keeps the image's alpha and replaces its color, so transparent areas stay clear.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun getBorderlessOrNormal(context: Context): Drawable? {
        return if (AndroidUtils.isAtLeastApiVersion(Build.VERSION_CODES.LOLLIPOP))
            getSelectableItemBorderless(context)
        else
            getSelectableItemBackground(context)

    }

    fun getSelectableItemBorderless(context: Context): Drawable? {
        // Below Lollipop this returns null, so getBorderlessOrNormal picks the bordered background
        // there instead.
        if (!AndroidUtils.isAtLeastApiVersion(Build.VERSION_CODES.LOLLIPOP)) return null

        val attrs = intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
        val ta = context.theme.obtainStyledAttributes(attrs)
        val drawableFromTheme = ta.getDrawable(0)
        // The drawable is read before recycle, because a TypedArray must not be used after it is
        // recycled.
        ta.recycle()
        return drawableFromTheme
    }

    fun getSelectableItemBackground(context: Context): Drawable? {
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val ta = context.theme.obtainStyledAttributes(attrs)
        val drawableFromTheme = ta.getDrawable(0)
        ta.recycle()
        return drawableFromTheme
    }

    fun getRippleMask(color: Int): Drawable {
        // The eight radii give x and y for each of the four corners, all 4 pixels here; a null
        // inset makes the rectangle solid.
        val radii = FloatArray(8)
        Arrays.fill(radii, 4f)
        val shape = RoundRectShape(radii, null, null)
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint
                .color = color
        return shapeDrawable
    }
}
