/*
 * Animates playoff stage pages as a ViewPager scrolls. The stage title fades as a page moves away
 * from the centre. A page moving off to the left shrinks toward its right edge. On a page coming
 * in from the right, each match, title and spacer child gets the position and animates itself.
 */
package ru.pelrorex.modules.playoff.ui.utils

import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import ru.pelrorex.modules.core.ui.view.text.RichTextView
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.ui.views.PlayoffMatchView
import ru.pelrorex.modules.playoff.ui.views.SpacerView

class PlayoffPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val holder = page.findViewById<LinearLayout>(R.id.matchesHolder)
        val stageName = page.findViewById<RichTextView>(R.id.stageName)
        when {
            position < -1 -> {
                stageName.alpha = 0f
            }
            // Example: at position -0.5 the holder scales to 0.75 and the title alpha is 0.5.
            // Pivoting at the holder's width keeps its right edge fixed.
            position in -1f..0f -> {
                holder.pivotX = holder.width.toFloat()
                stageName.alpha = 1 - Math.abs(position)
                holder.scaleY = 1 - Math.abs(position / 2)
                holder.scaleX = 1 - Math.abs(position / 2)
            }
            // Position 0 matches the branch above first, so this branch handles only values above
            // 0.
            position in 0f..1f -> {
                stageName.alpha = 1 - Math.abs(position)
                for (index in 0..holder.childCount) {
                    val view = holder.getChildAt(index)
                    when (view) {
                        is PlayoffMatchView -> view.transform(position)
                        is RichTextView -> view.alpha = 1 - Math.abs(position)
                        is SpacerView -> view.transform(position)
                    }
                }
            }
            else -> {
                stageName.alpha = 0f
            }
        }
    }

}
