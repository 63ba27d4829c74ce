/*
 * Groups the series of one playoff stage under a FinalType and a display name, and moves the whole
 * tree through a Parcel. Writing goes stage, then each SeriesItem, which in turn writes its teams
 * and matches. The nested readers must therefore consume the stream in that same order.
 */
package ru.pelrorex.modules.playoff.model

import android.os.Parcel
import android.os.Parcelable

import ru.pelrorex.modules.playoff.ui.utils.FinalType

class PlayoffStageItem(
    val finalType: FinalType = FinalType.UNKNOWN,
    val finalTypeName: String = "",
    val series: List<SeriesItem> = emptyList()
) : Parcelable {
    /**
     * The enum is stored by name, so a name that FinalType does not know makes enumValueOf throw.
     * The list is prefixed by its count; for example, 2 means exactly two SeriesItem reads follow.
     */
    constructor(parcel: Parcel) : this(
        enumValueOf(requireNotNull(parcel.readString())),
        requireNotNull(parcel.readString()),
        ArrayList<SeriesItem>().apply{ repeat(parcel.readInt()) { add(SeriesItem.CREATOR.createFromParcel(parcel)) }}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(finalType.name)
        parcel.writeString(finalTypeName)
        parcel.writeInt(series.size)
        series.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayoffStageItem> {
            override fun createFromParcel(parcel: Parcel): PlayoffStageItem = PlayoffStageItem(parcel)

            override fun newArray(size: Int): Array<PlayoffStageItem?> = arrayOfNulls(size)
        }
    }
}
