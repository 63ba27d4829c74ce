package ru.pelrorex.modules.playoff.ui.views.synchronizedscrollview

/**
 * This class allows user to define few scroll views
 * which should move simultaneously.
 */
object Synchronizer {
    /**
     * Shared by every registered view in the process; created lazily on first register.
     */
    private var synchronizableList: MutableList<Synchronizable>? = null
    private var mOffset = 0

    fun register(synchronizable: Synchronizable) {
            synchronizableList = synchronizableList ?: ArrayList()
            // A newly registered view jumps to the current shared offset before joining the list.
            synchronizable.onUpdate(mOffset)
            synchronizableList!!.add(synchronizable)
    }

    fun unregister(synchronizable: Synchronizable) {
            synchronizableList?.remove(synchronizable)
    }

    fun update(sender: Synchronizable, newOffset: Int) {
        // Negative offsets, e.g. from overscroll, are clamped to 0.
        mOffset = if (newOffset < 0) 0 else newOffset
        // Only the offset is stored if no view has registered yet.
        for (view in synchronizableList ?: return) {
            if (view !== sender) {
                view.onUpdate(mOffset)
            }
        }
    }

    interface Synchronizable {
        fun onUpdate(offset: Int)
    }
}
