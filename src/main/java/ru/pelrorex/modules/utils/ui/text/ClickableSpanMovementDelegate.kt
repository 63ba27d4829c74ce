/*
 * Tracks one AbsTouchableSpan through a touch gesture in a TextView. ACTION_DOWN stores the span
 * that TextUtils.getSpan returns for the event and marks it pressed and selected. Moving off it,
 * ACTION_CANCEL or ACTION_OUTSIDE releases it without a click, and ACTION_UP clicks it and then
 * releases it. The pressedSpan field carries the span from one event to the next. Each branch
 * returns true only while a span is held; a false result leaves the event to the caller.
 */
package ru.pelrorex.modules.utils.ui.text

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

import ru.pelrorex.modules.utils.text.TextUtils
import ru.pelrorex.modules.utils.ui.span.AbsTouchableSpan

/**
 * Делегат для определения нажатого ClickableSpan в TextView
 * */
class ClickableSpanMovementDelegate(private val movementMethod: LinkMovementMethod) {

    /**
     * Set only when handleTouch turned off selection on a selectable view, and cleared once
     * handleUntouch turns it back on.
     */
    private var needToRestoreSelectability = false
    private var pressedSpan: AbsTouchableSpan? = null

    fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                pressedSpan = TextUtils.getSpan(AbsTouchableSpan::class.java, textView, spannable, event)
                if (pressedSpan != null) {
                    handleTouch(textView, spannable)
                    return true
                }
            }
            event.action == MotionEvent.ACTION_MOVE -> {
                val touchedSpan = TextUtils.getSpan(AbsTouchableSpan::class.java, textView, spannable, event)
                // Moving onto another span or onto plain text (touchedSpan null) releases the
                // press, so the later ACTION_UP finds pressedSpan null and no click fires.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    handleUntouch(textView, spannable)
                    return true
                }
            }
            event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_OUTSIDE -> {
                if (pressedSpan != null) {
                    handleUntouch(textView, spannable)
                    return true
                }
            }
            event.action == MotionEvent.ACTION_UP -> {
                if (pressedSpan != null) {
                    // The click must run before handleUntouch, because handleUntouch sets
                    // pressedSpan to null.
                    pressedSpan!!.onClick(textView)
                    handleUntouch(textView, spannable)
                    return true
                }
            }
        }
        return false
    }


    private fun handleTouch(view: TextView, text: Spannable) {
        if (view.isTextSelectable) {
            needToRestoreSelectability = true
            // setTextIsSelectable replaces the view's movement method, so the owning method is set
            // again right after.
            view.setTextIsSelectable(false)
            view.movementMethod = movementMethod
        }
        pressedSpan!!.isPressed = true
        // Selects the span's range so it shows as highlighted while it is pressed.
        Selection.setSelection(text, text.getSpanStart(pressedSpan), text.getSpanEnd(pressedSpan))
    }

    private fun handleUntouch(view: TextView, text: Spannable) {
        pressedSpan!!.isPressed = false
        Selection.removeSelection(text)
        pressedSpan = null
        if (needToRestoreSelectability) {
            view.setTextIsSelectable(true)
            view.movementMethod = movementMethod
            needToRestoreSelectability = false
        }
    }
}
