/*
 * Holds a mutable list of items for a RecyclerView and pairs each list change with the matching
 * notify call, so subclasses only need to bind views and choose view types. Whole-list
 * replacements go through the items setter, which redraws everything. The single-item and range
 * methods edit the list in place and send targeted notifications. Subclasses wire item clicks by
 * calling setOnItemClickListenerInViewHolder for each holder they create.
 */
package ru.pelrorex.modules.utils.ui.adapter.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
abstract class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this replaces the backing list reference instead of copying it, so later edits
     * made through the caller's reference show up here; every assignment redraws all rows.
     */
    var items: MutableList<T> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, payload: Any?)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun getItem(position: Int): T {
        return items[position]
    }

    fun getPosition(item: T): Int {
        return items.indexOf(item)
    }

    /**
     * Returns the first index whose getItemViewType equals viewType, or -1 when none matches or
     * the list is empty.
     */
    fun getPosition(viewType: Int): Int {
        for (i in 0 until items.size) {
            if (viewType == getItemViewType(i)) return i
        }

        return -1
    }

    fun setNewItems(newItems: MutableList<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Unless the argument is the current list, the current list is emptied first; when the
     * argument is empty the field keeps pointing at that emptied list, otherwise the argument
     * becomes the backing list.
     */
    fun clearListAndsetItems(items: MutableList<T>) {
        if (items !== this.items) this.items.clear()

        if (items.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        this.items = items
        notifyDataSetChanged()
    }

    fun changeItem(item: T, position: Int) {
        items[position] = item
        notifyItemChanged(position)
    }

    fun changeItem(item: T) {
        val adapterPosition = items.indexOf(item)
        if (adapterPosition >= 0) {
            changeItem(item, adapterPosition)
        }
    }

    /**
     * Passing a non-null payload lets RecyclerView rebind the row partially instead of running a
     * full change animation.
     */
    fun changeSameItem(item: T, position: Int) {
        items[position] = item
        notifyItemChanged(position, Any())
    }

    open fun notifyItemChanged(item: T) {
        val adapterPosition = items.indexOf(item)
        if (adapterPosition >= 0) {
            notifyItemChanged(adapterPosition)
        }
    }

    fun addItems(newItems: List<T>) {
        if (newItems.isEmpty()) {
            return
        }

        val oldDataSize = items.size
        this.items.addAll(newItems)
        notifyItemRangeInserted(oldDataSize, newItems.size)
    }

    /**
     * When the current list is empty, the items are copied into a new ArrayList and everything is
     * redrawn; otherwise position must lie within 0..size.
     */
    fun insertItems(list: List<T>?, position: Int) {
        if (list.isNullOrEmpty()) return

        if (items.isEmpty()) {
            items = ArrayList(list)
            notifyDataSetChanged()
        } else {
            items.addAll(position, list)
            notifyItemRangeInserted(position, list.size)
        }
    }

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    open fun addItem(item: T, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Builds a copy without the range [start, start + count); e.g. size 5, start 1, count 2 keeps
     * indices 0, 3 and 4, and start + count must not exceed size.
     */
    fun removeItems(start: Int, count: Int) {
        if (items.isEmpty()) {
            return
        }
        val newList = ArrayList<T>(items.size)
        newList.addAll(items.subList(0, start))
        newList.addAll(items.subList(start + count, items.size))
        items = newList
        notifyItemRangeRemoved(start, count)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The index is looked up before removal because notifyItemRemoved needs the item's old
     * position; remove deletes only the first equal element.
     */
    fun removeItem(item: T) {
        if (items.isEmpty()) return

        val index = getPosition(item)
        if (index < 0) return
        items.remove(item)
        notifyItemRemoved(index)
    }

    fun hasData(): Boolean {
        return items.isNotEmpty()
    }

    protected fun setOnItemClickListenerInViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A click while no listener is set detaches this handler, so a listener assigned later
        // only takes effect after this method runs again for the holder; adapterPosition can be
        // RecyclerView.NO_POSITION while a layout is pending.
        viewHolder.itemView.setOnClickListener { view ->
            if (onItemClickListener == null) {
                // без слушателя клик по элементу отключается
                viewHolder.itemView.setOnClickListener(null)
            }
            onItemClickListener?.onItemClick(view, viewHolder.adapterPosition, null)
        }
    }
}
