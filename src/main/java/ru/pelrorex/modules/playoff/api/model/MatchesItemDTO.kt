/*
 * Describes one match: two sides, a status id, a match id, a time and an extra-time flag. Gson
 * fills the side fields from the JSON keys command1 and command2. The parcel layout embeds both
 * sides inline, then writes the scalar fields, and the CREATOR reads them back in the same order.
 */
package ru.pelrorex.modules.playoff.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MatchesItemDTO(
    @SerializedName("command1")
    val command1DTO: MatchCommandDTO = MatchCommandDTO(),
    @SerializedName("command2")
    val command2DTO: MatchCommandDTO = MatchCommandDTO(),
    val statusId: Int = 0,
    val id: Long = 0,
    val time: Long = 0,
    val extraTime: Boolean = false
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            // Sides are written through their own writeToParcel instead of writeParcelable, so no
            // class name is stored. The reader must therefore call MatchCommandDTO.CREATOR
            // directly, first side before second.
            command1DTO.writeToParcel(parcel, 0)
            command2DTO.writeToParcel(parcel, 0)
            writeInt(statusId)
            writeLong(id)
            writeLong(time)
            // The Boolean is stored as an int, 1 or 0. The reader treats any non-zero value as
            // true.
            writeInt(if(extraTime) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchesItemDTO> = object : Parcelable.Creator<MatchesItemDTO> {

            override fun createFromParcel(parcel: Parcel): MatchesItemDTO = MatchesItemDTO(
                MatchCommandDTO.CREATOR.createFromParcel(parcel),
                MatchCommandDTO.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<MatchesItemDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
