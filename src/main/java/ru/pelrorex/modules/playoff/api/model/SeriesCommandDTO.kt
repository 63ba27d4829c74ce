/*
 * Describes one team inside a series: its name, logo string, tag id and series score. It is
 * parcelled as string, string, long, int, and the CREATOR reads the fields back in that same
 * order. SeriesItemDTO embeds two of these inline, once per side.
 */
package ru.pelrorex.modules.playoff.api.model

import android.os.Parcel
import android.os.Parcelable

data class SeriesCommandDTO(
    val name: String = "",
    val logo: String = "",
    val tagId: Long = 0,
    val scoreSeries: Int = 0
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            writeString(name)
            writeString(logo)
            writeLong(tagId)
            writeInt(scoreSeries)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesCommandDTO> = object : Parcelable.Creator<SeriesCommandDTO> {
            // Both strings are asserted non-null because the fields are non-nullable. Reading them
            // in a different order than they were written would swap name and logo.
            override fun createFromParcel(parcel: Parcel): SeriesCommandDTO = SeriesCommandDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<SeriesCommandDTO?> = arrayOfNulls(size)
        }
    }
}
