/*
 * Gson-mapped catalogue of apps: a main list plus titled groups read from the sections key. App
 * and AppGroup are Parcelable so they can pass between Android components, but OurApps itself is
 * not. An AppGroup parcels its apps inline after a count, and its Creator rebuilds them through
 * App.CREATOR.
 */
package ru.pelrorex.modules.core.api.model.apps

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OurApps(
    val main: List<App> = emptyList(),
    @SerializedName("sections")
    val groups: List<AppGroup> = emptyList()
) {
    class App(
        val name: String = "",
        val icon: String = "",
        @SerializedName("android")
        val link: String = "",
        @SerializedName("bundle_id_android")
        val bundleId: String = "") : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The four strings are written in constructor order, which App.Creator reads back by
         * position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(icon)
            writeString(link)
            writeString(bundleId)
        }

        class Creator : Parcelable.Creator<App> {
            override fun createFromParcel(source: Parcel): App {
                return App(source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<App?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<App> = App.Creator()
        }
    }


    class AppGroup(
        private val id: String = "",
        val title: String = "",
        val apps: List<App> = emptyList(),
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(title)
            // The count comes before the apps so the reader knows how many to read; two apps give
            // one int followed by eight strings.
            writeInt(apps.size)
            apps.forEach { it.writeToParcel(this, 0) }
        }

        class Creator : Parcelable.Creator<AppGroup> {
            override fun createFromParcel(source: Parcel): AppGroup {
                val id = source.readString()
                val title = source.readString()
                var count = source.readInt()
                val apps = ArrayList<App>(count)
                // Reads exactly count apps, leaving the parcel positioned after the last one; a
                // zero count yields an empty list.
                while (count != 0) {
                    apps.add(App.CREATOR.createFromParcel(source))
                    count--
                }
                return AppGroup(id, title, apps)
            }

            override fun newArray(size: Int): Array<AppGroup?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppGroup> = AppGroup.Creator()
        }
    }
}
