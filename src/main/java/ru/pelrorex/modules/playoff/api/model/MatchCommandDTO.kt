/*
 * Holds one side's score, penalty and tag id within a single match and lets it travel through an
 * Android Parcel. writeToParcel writes int, int, long, and createFromParcel must read in exactly
 * that order because parcel fields are read by position. MatchesItemDTO writes and reads this type
 * inline, so changing the layout here changes that type's layout too.
 */
package ru.pelrorex.modules.playoff.api.model

import android.os.Parcel
import android.os.Parcelable

data class MatchCommandDTO(
    val score: Int = 0,
    val penalty: Int = 0,
    val tagId: Long = 0
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            writeInt(score)
            writeInt(penalty)
            writeLong(tagId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchCommandDTO> = object : Parcelable.Creator<MatchCommandDTO> {

            override fun createFromParcel(parcel: Parcel): MatchCommandDTO = MatchCommandDTO(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<MatchCommandDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
