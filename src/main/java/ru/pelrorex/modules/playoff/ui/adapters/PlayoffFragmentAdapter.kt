/*
 * Feeds a list of stage fragments to a FragmentPagerAdapter. setItems replaces the whole list and
 * notifies the pager, and getCount and getItem read from that list.
 */
package ru.pelrorex.modules.playoff.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.pelrorex.modules.playoff.ui.fragments.PlayoffStageFragment

class PlayoffFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var _items: List<PlayoffStageFragment> = emptyList()

    override fun getItem(position: Int) = _items[position] as Fragment

    override fun getCount() = _items.size

    fun setItems(items: List<PlayoffStageFragment>) {
        _items = items
        notifyDataSetChanged()
    }

}
