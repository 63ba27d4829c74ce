/*
 * Carries an app group and its app items as one list row, and can be written into a Parcel so it
 * can travel in fragment arguments. writeToParcel and CREATOR must stay in step: first the group,
 * then the item count, then each item in order.
 */
package ru.pelrorex.modules.core.ui.items.apps

import android.os.Parcel
import android.os.Parcelable

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.api.model.apps.OurApps
import ru.pelrorex.modules.core.ui.items.Item

/**
 * A group of our apps: its row opens a screen with the group's own apps.
 */
class AppGroupItem(
    val appGroup: OurApps.AppGroup,
    val items: List<AppItem>
) : Item(), Parcelable {

    override fun getViewType(): Int {
        return VIEW_TYPE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        appGroup.writeToParcel(dest, 0)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppGroupItem> = object : Parcelable.Creator<AppGroupItem> {
            override fun createFromParcel(source: Parcel): AppGroupItem {
                val group = OurApps.AppGroup.CREATOR.createFromParcel(source)
                // List(n) reads exactly as many items as the count written before them; for
                // example, a count of 3 reads three AppItems in order.
                val items = List(source.readInt()) { AppItem.CREATOR.createFromParcel(source) }
                return AppGroupItem(group, items)
            }

            override fun newArray(size: Int) = arrayOfNulls<AppGroupItem>(size)
        }

        @JvmField
        val VIEW_TYPE = R.layout.item_app_group
    }
}
