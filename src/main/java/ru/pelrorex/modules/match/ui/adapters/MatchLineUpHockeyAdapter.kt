/*
 * Creates view holders for the hockey line-up list, where each view type is also the layout
 * resource that gets inflated. The inflated view then goes to the holder chosen for that type. The
 * plain and goalkeeper section types share one holder class, and the player and goalkeeper types
 * share another. Only player holders get the base adapter's item click listener.
 * onCreateViewHolder is the only override, so the list and binding behaviour come from
 * BaseItemAdapter.
 */
package ru.pelrorex.modules.match.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup.MatchLineUpHockeyHolder
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup.MatchLineUpHockeyLegendaHolder
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup.MatchLineUpHockeySectionHolder
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeyItem
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeyLegendaItem
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeySectionItem
import ru.pelrorex.modules.utils.DevUtils

class MatchLineUpHockeyAdapter : BaseItemAdapter<Item>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation happens before the type is checked, so every VIEW_TYPE constant handled below
        // must be a layout id.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Each matched branch assigns holder before it is returned at the end.
        lateinit var holder: BaseItemHolder<*>
        when (viewType) {
            MatchLineUpHockeyLegendaItem.VIEW_TYPE -> holder = MatchLineUpHockeyLegendaHolder(view)

            MatchLineUpHockeySectionItem.VIEW_TYPE_SECTION,
            MatchLineUpHockeySectionItem.VIEW_TYPE_GOALKEEPER -> holder = MatchLineUpHockeySectionHolder(view)

            MatchLineUpHockeyItem.VIEW_TYPE,
            MatchLineUpHockeyItem.VIEW_TYPE_GOALKEEPER -> {
                // Only player and goalkeeper rows get a click listener, so tapping a legend or
                // section row sends no click event.
                holder = MatchLineUpHockeyHolder(view).also {
                    setOnItemClickListenerInViewHolder(it)
                }
            }

            else -> DevUtils.errorHere("Unexpected view type")
        }
        return holder
    }

}
