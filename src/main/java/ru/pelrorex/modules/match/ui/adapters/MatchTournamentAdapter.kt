/*
 * Creates view holders for a tournament table list that can also hold banner rows. Each view type
 * is inflated as a layout and then mapped to a holder. The header, footer and table rows each come
 * in several layout variants, such as simple or KHL/NHL, and each group of variants shares one
 * holder class. The single Callback given to the constructor is passed to the banner and table-row
 * holders. Any type that isn't listed throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.MoPubBannerViewHolder
import ru.pelrorex.modules.match.ui.adapters.holders.teamtable.TableHolder
import ru.pelrorex.modules.match.ui.adapters.holders.teamtable.TableTournamentFooterHolder
import ru.pelrorex.modules.match.ui.adapters.holders.teamtable.TableTournamentHeaderHolder
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentFooterItem
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentHeaderItem

class MatchTournamentAdapter(private val callback: Callback) : BaseItemAdapter<Item>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // The branches are tried in order and the first match wins. Order only matters if two
        // constants have the same value.
        return when {
            viewType == MoPubBannerItem.VIEW_TYPE -> MoPubBannerViewHolder(v, callback)
            viewType == TableTournamentHeaderItem.VIEW_TYPE_HEADER
            || viewType == TableTournamentHeaderItem.VIEW_TYPE_HEADER_SIMPLE
            || viewType == TableTournamentHeaderItem.VIEW_TYPE_HEADER_KHL_NHL -> TableTournamentHeaderHolder(v)
            viewType == TableTournamentFooterItem.VIEW_TYPE
            || viewType == TableTournamentFooterItem.VIEW_TYPE_KHL_NHL -> TableTournamentFooterHolder(v)
            // Team and tournament rows, including the KHL/NHL variant, all use TableHolder. It
            // gets both the callback and the base adapter's click listener.
            viewType == TableItem.VIEW_TYPE_TEAM
            || viewType == TableItem.VIEW_TYPE_TOURNAMENT
            || viewType == TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL -> TableHolder(v, callback).also { setOnItemClickListenerInViewHolder(it) }
            else -> throw IllegalStateException("Unexpected viewType")
        }
    }

    /**
     * Joins both holder callback interfaces so that one host object can be passed as the
     * constructor's single callback.
     */
    interface Callback : MoPubBannerViewHolder.MoPubBannerCallback, TableHolder.Callback
}
