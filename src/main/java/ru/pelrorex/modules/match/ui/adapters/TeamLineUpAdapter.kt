/*
 * Shows a team line-up made of a header, sections, player rows and ad banners. View types are
 * layout ids, inflated by an inflater made once from the constructor's context. Banner rows are
 * not bound through BaseItemAdapter. Instead, their banner view goes to callback.bindAd, and every
 * other row is bound by the base class. Stable ids are turned on, and each row's id and type come
 * from its item. So the items must have unique ids and view types that are layout ids.
 */
package ru.pelrorex.modules.match.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.legacy.ui.holders.MoPubBannerHolder
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem
import ru.pelrorex.modules.match.ui.adapters.holders.teamlineup.HeaderViewHolder
import ru.pelrorex.modules.match.ui.adapters.holders.teamlineup.PlayerViewHolder
import ru.pelrorex.modules.match.ui.adapters.holders.teamlineup.SectionViewHolder
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpHeaderItem
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpPlayerItem
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpSectionItem

class TeamLineUpAdapter(
    context: Context,
    private val callback: TeamLineUpCallback
) : BaseItemAdapter<Item>() {

    private val inflater = LayoutInflater.from(context)

    init {
        // This is set in init because RecyclerView won't allow the stable-id mode to change once
        // the adapter has registered observers.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is built from the constructor's context, not from parent.context, so that
        // context's theme applies to every row.
        val v = inflater.inflate(viewType, parent, false)

        val holder = when {
            viewType == TeamLineUpPlayerItem.VIEW_TYPE -> {
                PlayerViewHolder(v, callback).also {
                    setOnItemClickListenerInViewHolder(it)
                }
            }
            viewType == TeamLineUpSectionItem.VIEW_TYPE -> SectionViewHolder(v)
            viewType == TeamLineUpHeaderItem.VIEW_TYPE -> HeaderViewHolder(v)
            viewType == MoPubBannerItem.VIEW_TYPE -> MoPubBannerHolder(v)
            else -> throw IllegalStateException("Unknown viewType")
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The check uses the item's viewType, which getItemViewType also returns. So the holder
        // here was created by the MoPubBannerItem branch, and the cast below holds.
        if (item.viewType == MoPubBannerItem.VIEW_TYPE) {
            val bannerHolder = holder as MoPubBannerHolder

            // The base binding is skipped for banners, so filling the ad is left entirely to the
            // host through bindAd.
            callback.bindAd(bannerHolder.bannerView)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun getItemId(position: Int): Long {
        // With stable ids on, this value must be unique in the list. Otherwise RecyclerView can
        // reuse the wrong view during updates.
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the item's viewType passes its layout id to onCreateViewHolder as viewType.
        return getItem(position).viewType
    }

    /**
     * The host implements this for both player-row callbacks and ad binding. bindAd receives the
     * banner holder's container.
     */
    interface TeamLineUpCallback: PlayerViewHolder.Callback {
        fun bindAd(bannerView: LinearLayout)
    }


}
