/*
 * Clickable span that passes clicks to an optional callback; when none is set, a click does
 * nothing.
 */
package ru.pelrorex.modules.utils.ui.span

import android.view.View
import ru.pelrorex.modules.utils.callbacks.ACallback

open class TouchableSpan(normalTextColor: Int, pressedTextColor: Int) : AbsTouchableSpan(normalTextColor, pressedTextColor) {

    private var onTouchCallback: ACallback? = null


    /**
     * Passing null clears the callback.
     */
    fun setOnTouchCallback(onTouchCallback: ACallback?) {
        this.onTouchCallback = onTouchCallback
    }

    override fun onClick(widget: View) {
        onTouchCallback?.handle()
    }
}
