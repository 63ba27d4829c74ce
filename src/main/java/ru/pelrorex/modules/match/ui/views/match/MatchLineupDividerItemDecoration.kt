/*
 * Draws a divider drawable over the list below each visible child except the last visible one, but
 * only when that child's item asks for it and another adapter item follows it. onDrawOver clips
 * the canvas to the padded area, walks the children and hands each chosen child to drawDivider.
 * drawDivider places the drawable at the child's bottom edge, follows the child's translation, and
 * lifts it 3dp so it overlaps the child. getItemOffsets reserves no space, so dividers overlap
 * content instead of pushing items apart.
 */
package ru.pelrorex.modules.match.ui.views.match

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.utils.ResourcesUtils

class MatchLineupDividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var childCount = parent.childCount
        // The adapter must be a BaseItemAdapter, because getItem is needed to ask each item
        // whether it wants a divider; any other adapter makes this cast throw.
        val adapter = parent.adapter as BaseItemAdapter<Item>
        val itemCount = adapter!!.itemCount
        if (childCount == 0) return
        canvas.clipRect(
            parent.paddingLeft,
            parent.paddingTop,
            parent.width - parent.paddingRight,
            parent.height - parent.paddingBottom
        )
        var i = 0
        // The last visible child gets no divider
        childCount--
        while (i < childCount) {
            val child = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(child)
            var position = viewHolder!!.adapterPosition
            val item = adapter!!.getItem(position)
            if (position > RecyclerView.NO_POSITION) {
                // The position is advanced to check that a following item exists: with 5 items, a
                // child at position 4 becomes 5, which is not below 5, so it gets no divider.
                position++
                if (position < itemCount && item!!.shouldDrawDecorationAfter()) {
                    drawDivider(canvas, child, divider)
                }
            }
            i++
        }
    }

    private fun drawDivider(canvas: Canvas, child: View, divider: Drawable) {
        // Adding 0.5 before the later toInt rounds instead of truncating: a translation of 1.6
        // becomes 2.1, which gives 2.
        val translationX = child.translationX + 0.5f
        val translationY = child.translationY + 0.5f
        val left = child.left
        val right = child.right
        val bottom = child.bottom
        // The divider's height is its intrinsicHeight, so a drawable without one has zero height
        // and draws nothing visible.
        val dividerBottom = divider.intrinsicHeight + bottom
        // The divider is shifted up by 3dp so it overlaps the bottom of the child
        val offset = ResourcesUtils.dpToPx(child.context, 3.0f)
        divider.setBounds(
            (left + translationX).toInt(),
            (bottom + translationY).toInt() - offset,
            (right + translationX).toInt(),
            (dividerBottom + translationY).toInt() - offset
        )
        divider.draw(canvas)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Zero offsets mean dividers take no layout space.
        outRect.set(0, 0, 0, 0)
    }
}
