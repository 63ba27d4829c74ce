/*
 * Holds one side's score, penalty count and tag id for a single match, and flattens them into a
 * Parcel as Int, Int, Long.
 */
package ru.pelrorex.modules.playoff.model

import android.os.Parcel
import android.os.Parcelable

data class MatchTeam(
    val score: Int = 0,
    val penalty: Int = 0,
    val tagId: Long = 0
) : Parcelable {
    /**
     * The read order must mirror writeToParcel, because MatchItem reads these three values inline
     * from the same shared Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(score)
        parcel.writeInt(penalty)
        parcel.writeLong(tagId)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchTeam> {
            override fun createFromParcel(parcel: Parcel): MatchTeam = MatchTeam(parcel)

            override fun newArray(size: Int): Array<MatchTeam?> = arrayOfNulls(size)
        }
    }
}
