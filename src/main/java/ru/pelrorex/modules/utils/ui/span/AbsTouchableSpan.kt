/*
 * Base clickable span whose text colour follows its pressed state and which draws no underline;
 * subclasses supply onClick.
 */
package ru.pelrorex.modules.utils.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class AbsTouchableSpan(private val normalTextColor: Int, private val pressedTextColor: Int) : ClickableSpan() {

    /**
     * Read only in updateDrawState, so a change shows the next time the text is redrawn.
     */
    var isPressed: Boolean = false


    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.color = if (isPressed) pressedTextColor else normalTextColor
        ds.isUnderlineText = false
    }
}
