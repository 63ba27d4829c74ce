/*
 * Inline image span that centres its drawable vertically between the line's top and bottom instead
 * of resting it on the baseline. The span's width and the drawing offset both come from the
 * drawable's bounds, so those bounds must be set before the span is laid out.
 */
package ru.pelrorex.modules.utils.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

class CenteredImageSpan(
    private val drawable: Drawable
) : DynamicDrawableSpan() {

    override fun getDrawable() = drawable

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // save and restore keep the translation from carrying over to later drawing on the same
        // canvas.
        canvas.save()
        val drawableHeight = drawable.bounds.height()
        // E.g. top 40, bottom 100 and height 20 give an offset of 60.
        val transY = top + (bottom - top - drawableHeight) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
