/*
 * Wraps one app entry as a list item whose view type is its item layout resource id. It is
 * parcelled by writing and reading only the wrapped app, which is rebuilt through that app's own
 * creator.
 */
package ru.pelrorex.modules.core.ui.items.apps

import android.os.Parcel
import android.os.Parcelable

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.api.model.apps.OurApps
import ru.pelrorex.modules.core.ui.items.Item

class AppItem(
    val app: OurApps.App
) : Item(), Parcelable {

    override fun getViewType(): Int {
        return VIEW_TYPE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The incoming flags are not passed on, so the wrapped app is always written with 0.
        app.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppItem> = object : Parcelable.Creator<AppItem> {
            // This reads back exactly what writeToParcel wrote, so the two must stay in step.
            override fun createFromParcel(source: Parcel) = AppItem(OurApps.App.CREATOR.createFromParcel(source))
            override fun newArray(size: Int) = arrayOfNulls<AppItem>(size)
        }
        @JvmField
        val VIEW_TYPE = R.layout.item_app
    }
}
