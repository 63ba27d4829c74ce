/*
 * Vertical scroll view that keeps its scroll position in step with every other registered instance
 * through Synchronizer. It registers after its first layout, unregisters when detached and
 * registers again after the next layout once reattached. While registered, its own scroll changes
 * are reported to Synchronizer, and offsets from the other views arrive through onUpdate.
 */
package ru.pelrorex.modules.playoff.ui.views.synchronizedscrollview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

import androidx.core.widget.NestedScrollView

class SynchronizedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), Synchronizer.Synchronizable {

    init {
        // Registration waits for the first layout so that the initial scrollTo from register
        // applies to measured content; the listener removes itself, so it registers once per attach.
        viewTreeObserver.addOnGlobalLayoutListener(SynchRegisterer())
    }

    /**
     * Set only by a detach, so the init listener covers the first attach and this flag covers
     * later ones.
     */
    private var registerOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (registerOnAttach) {
            registerOnAttach = false
            viewTreeObserver.addOnGlobalLayoutListener(SynchRegisterer())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Synchronizer.unregister(this)
        registerOnAttach = true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        Synchronizer.update(this, scrollY)
    }

    override fun onUpdate(offset: Int) {
        // Keeps the horizontal position and moves only vertically to the shared offset.
        scrollTo(scrollX, offset)
    }

    private inner class SynchRegisterer : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            Synchronizer.register(this@SynchronizedScrollView)
        }
    }
}
