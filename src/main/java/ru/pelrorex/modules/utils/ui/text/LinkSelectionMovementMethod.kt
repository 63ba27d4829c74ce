/*
 * A movement method that gives touches to the delegate first and falls back to
 * LinkMovementMethod's own handling when the delegate returns false. It also allows arbitrary text
 * selection.
 */
package ru.pelrorex.modules.utils.ui.text

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

object LinkSelectionMovementMethod : LinkMovementMethod() {

    private val delegate = ClickableSpanMovementDelegate(LinkSelectionMovementMethod)

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent) =
            delegate.onTouchEvent(textView, spannable, event) || super.onTouchEvent(textView, spannable, event)

    override fun canSelectArbitrarily() = true
}
