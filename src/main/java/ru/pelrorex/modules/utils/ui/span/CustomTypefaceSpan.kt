/*
 * Applies a typeface both when measuring and when drawing, so text widths match what is painted.
 * Bold or italic that the paint's previous style had but the new typeface lacks is imitated.
 */
package ru.pelrorex.modules.utils.ui.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(
	private val typeface: Typeface?
) : MetricAffectingSpan() {

	override fun updateMeasureState(tp: TextPaint) {
		apply(tp)
	}

	override fun updateDrawState(tp: TextPaint) {
		apply(tp)
	}

	private fun apply(paint: TextPaint) {
		val oldStyle = paint.typeface?.style ?: 0
		// Style bits in the old style but not in the new typeface; for example, an old BOLD_ITALIC
		// over a plain face keeps both, giving fake bold and a -0.25 skew.
		val fakeStyle = oldStyle and typeface!!.style.inv()

		if ((fakeStyle and Typeface.BOLD) != 0) {
			paint.isFakeBoldText = true
		}

		if ((fakeStyle and Typeface.ITALIC) != 0) {
			paint.textSkewX = -0.25f
		}

		paint.typeface = typeface
	}
}
