/*
 * Renders a mixed list of group rows and app rows in one RecyclerView. Each view type doubles as
 * the layout resource to inflate and decides which holder wraps it. onBindViewHolder routes each
 * row to bindAppItem or bindGroupItem. These fill the holder and wire its clicks to the three
 * callbacks given at construction. A row's divider is hidden unless that row ends its block: an
 * app ends a block when the next row is not an app, and a group only when it is the last row of
 * the list.
 */
package ru.pelrorex.modules.core.ui.adapters.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.api.model.apps.OurApps
import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.ui.items.apps.AppGroupItem
import ru.pelrorex.modules.core.ui.items.apps.AppItem
import ru.pelrorex.modules.utils.IntentUtils
import ru.pelrorex.modules.utils.ui.ViewUtils
import ru.pelrorex.modules.utils.ui.Views

class OurAppsAdapter(
        private val onGroupClicked: (AppGroupItem) -> Unit,
        private val onToAppClicked: (OurApps.App) -> Unit,
        private val onToGooglePlayClicked: (OurApps.App) -> Unit
) : BaseItemAdapter<Item>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
                .from(parent.context)
                .inflate(viewType, parent, false)
        val result: RecyclerView.ViewHolder
        // Any type other than the group type gets an AppHolder.
        if (viewType == AppGroupItem.VIEW_TYPE) {
            result = GroupHolder(itemView)
        } else {
            result = AppHolder(itemView)
        }
        return result
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        // For rows [app, app, group], position 0 is followed by an app and hides its divider.
        // Position 1 is followed by a group, so it counts as last and keeps its divider.
        if (type == AppItem.VIEW_TYPE) {
            val item = getItem(position) as AppItem
            // an app is the last of its block when no app item follows it
            val last = position == itemCount - 1 || getItemViewType(position + 1) != AppItem.VIEW_TYPE
            bindAppItem(holder as AppHolder, item.app, last)
        } else if (type == AppGroupItem.VIEW_TYPE) {
            val item = getItem(position) as AppGroupItem
            // Groups ignore what follows them. In [group, app, app] the group at position 0 hides
            // its divider even though apps come next.
            val last = position == itemCount - 1
            bindGroupItem(holder as GroupHolder, item, last)
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    private fun bindAppItem(holder: AppHolder, app: OurApps.App, last: Boolean) {
        val context = holder.itemView.context
        holder.title!!.text = app.name

        val builder = Glide.with(context).load(app.icon)
        builder.placeholder(R.color.barely_visible)
        builder.into(holder.logo!!)

        // Listeners are set again on every bind, so a recycled holder reports the app it currently
        // shows.
        holder.toGooglePlay!!.setOnClickListener { onToGooglePlayClicked(app) }
        holder.toApp!!.setOnClickListener { onToAppClicked(app) }
        // Swaps to the installed icon, or back to the layout's own icon when the app is not
        // installed.
        if (IntentUtils.isIntentSafe(context, app.bundleId)) {
            holder.cloud!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cloud_installed))
        } else {
            holder.cloud!!.setImageDrawable(holder.defaultCloud)
        }
        if (!last) {
            ViewUtils.hide(holder.divider!!)
        }
    }

    private fun bindGroupItem(holder: GroupHolder, groupItem: AppGroupItem, last: Boolean) {
        holder.title!!.text = groupItem.appGroup.title
        holder.itemView.setOnClickListener {
            onGroupClicked(groupItem)
        }
        if (!last) {
            ViewUtils.hide(holder.divider!!)
        }
    }

    class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val toGooglePlay: View? = Views.find(itemView, R.id.to_play_view)
        val cloud: ImageView? = Views.find(itemView, R.id.cloud)
        /**
         * Captured when the holder is created, before any binding swaps the image, so binding can
         * restore the layout's icon for apps that are not installed.
         */
        val defaultCloud = cloud?.drawable
        val logo: ImageView? = Views.find(itemView, R.id.logo)
        val title: TextView? = Views.find(itemView, R.id.title)
        val divider: View? = Views.find(itemView, R.id.divider)
        val toApp: View? = Views.find(itemView, R.id.to_app)
    }

    class GroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View? = Views.find(itemView, R.id.divider)
        val title: TextView? = Views.find(itemView, R.id.title)
    }
}
