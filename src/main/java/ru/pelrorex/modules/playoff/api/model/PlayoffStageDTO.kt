/*
 * Represents one playoff stage: its series plus the final-type name and code. PlayoffApi returns a
 * list of these stages. In the parcel, the series count comes first, then each series inline, then
 * the name and the type code.
 */
package ru.pelrorex.modules.playoff.api.model

import android.os.Parcel
import android.os.Parcelable

data class PlayoffStageDTO(
    val series: List<SeriesItemDTO> = listOf(),
    val finalTypeName: String = "",
    val finalType: Int = 0
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            // The count tells createFromParcel how many series blocks to read. For two series the
            // parcel holds 2, followed by two SeriesItemDTO blocks.
            writeInt(series.size)
            series.forEach { it.writeToParcel(parcel, 0) }
            writeString(finalTypeName)
            writeInt(finalType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayoffStageDTO> = object : Parcelable.Creator<PlayoffStageDTO> {

            override fun createFromParcel(parcel: Parcel): PlayoffStageDTO = PlayoffStageDTO(
                parcel.readInt().let { size ->
                    ArrayList<SeriesItemDTO>(size).apply {
                        repeat(size) {
                            this.add(SeriesItemDTO.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<PlayoffStageDTO?> = arrayOfNulls(size)
        }
    }
}
