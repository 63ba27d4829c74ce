/*
 * Carries one match of a series across Android Parcels: both teams' results, status, id, time and
 * an extra-time flag. A Parcel has no field names, so the secondary constructor must read values
 * in exactly the order writeToParcel writes them. Each team is nested inline by delegating to
 * MatchTeam.
 */
package ru.pelrorex.modules.playoff.model

import android.os.Parcel
import android.os.Parcelable

data class MatchItem(
    val team1: MatchTeam = MatchTeam(),
    val team2: MatchTeam = MatchTeam(),
    val statusId: Int = 0,
    val id: Long = 0,
    val time: String = "",
    val hasExtraTime: Boolean = false,
) : Parcelable {
    /**
     * Reading a null time throws IllegalArgumentException rather than using the empty default. The
     * flag travels as an Int, and any non-zero value reads as true.
     */
    constructor(parcel: Parcel) : this(
        MatchTeam.CREATOR.createFromParcel(parcel),
        MatchTeam.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readLong(),
        requireNotNull(parcel.readString()),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        team1.writeToParcel(parcel, 0)
        team2.writeToParcel(parcel, 0)
        parcel.writeInt(statusId)
        parcel.writeLong(id)
        parcel.writeString(time)
        parcel.writeInt(if (hasExtraTime) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchItem> {
            override fun createFromParcel(parcel: Parcel): MatchItem = MatchItem(parcel)

            override fun newArray(size: Int): Array<MatchItem?> = arrayOfNulls(size)
        }
    }
}
