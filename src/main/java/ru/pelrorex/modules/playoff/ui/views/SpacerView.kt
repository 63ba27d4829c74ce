/*
 * Thin spacer whose height is either set in dp through setSpacerHeight or scaled from an 8dp base
 * by transform according to a scroll fraction. The two collapse flags choose which scroll
 * direction is allowed to change it, and a fraction of zero leaves the height as it is.
 */
package ru.pelrorex.modules.playoff.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import kotlin.math.abs

import ru.pelrorex.modules.utils.ResourcesUtils

/** Spacer view that can dynamically change its height */
class SpacerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val normalHeight: Int

    var collapseToLeft = false
    var collapseFromRight = false

    init {
        normalHeight = ResourcesUtils.dpToPx(context, 8.0f)
    }

    fun setSpacerHeight (height: Float) {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourcesUtils.dpToPx(context, height))
    }

    fun transform(scrollX: Float) {
        // Standard height is 8dp.
        // Need to adjust height of this view into [0px - 8dp] range
        val layoutParams = this.layoutParams
        if (scrollX < 0) {
            if (collapseToLeft)
                // The fraction's magnitude shrinks the 8dp base: with 8dp as 24px, -0.25 gives 24
                // - 6 = 18px, and -1 gives 0.
                layoutParams.height = normalHeight - (normalHeight * abs(scrollX)).toInt()
        } else if (scrollX > 0 && collapseFromRight) {
            // Here the height grows with the fraction: 0.25 gives 24 - 18 = 6px, and 1 gives the
            // full 24px.
            layoutParams.height = normalHeight - (normalHeight * (1 - abs(scrollX))).toInt()
        }
        this.layoutParams = layoutParams
    }
}
