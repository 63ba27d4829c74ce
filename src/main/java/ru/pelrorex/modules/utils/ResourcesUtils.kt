/*
 * Converts dp to pixels through display density, rounding by adding 0.5 and truncating. The
 * Context and Resources overloads both end in the density form. Also reads a TypedArray's
 * dimensions as a float array, or null when it is empty, and sets a drawable's bounds scaled from
 * dp.
 */
package ru.pelrorex.modules.utils

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

class ResourcesUtils {

    companion object {

        @JvmStatic
        fun dpToPx(array: TypedArray, dp: Float): FloatArray? {
            val size = array.length()
            return if (size > 0) {
                FloatArray(size) {
                    // dp here is only the default for entries with no value; getDimension already
                    // returns pixels.
                    array.getDimension(it, dp)
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            return dpToPx(context.resources, dp)
        }

        @JvmStatic
        fun dpToPx(res: Resources, dp: Float): Int {
            return dpToPx(res.displayMetrics.density, dp)
        }

        fun getDrawable(res: Resources, id: Int, width: Int, height: Int): Drawable? {
            val drawable = res.getDrawable(id)
            drawable?.run {
                val density = res.displayMetrics.density
                setBounds(0, 0, Math.round(width * density), Math.round(height * density))
            }
            return drawable
        }

        fun dpToPx(density: Float, dp: Float): Int {
            // Example: density 1.5, dp 3 gives 4.5 + 0.5 = 5.0, so 5.
            return (dp * density + 0.5f).toInt()
        }
    }
}
