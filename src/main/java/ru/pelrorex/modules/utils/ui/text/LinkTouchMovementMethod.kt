/*
 * A movement method in which only the delegate handles touches. Events it returns false for are
 * not passed on to LinkMovementMethod, and arbitrary selection is turned off.
 */
package ru.pelrorex.modules.utils.ui.text

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

object LinkTouchMovementMethod : LinkMovementMethod() {

    private val delegate = ClickableSpanMovementDelegate(LinkTouchMovementMethod)

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent) =
            delegate.onTouchEvent(textView, spannable, event)

    override fun canSelectArbitrarily() = false
}
