/*
 * Holds a bracket participant's name, logo, tag id, series score and two flags, and round-trips
 * them through a Parcel. Only isLooser is mutable, so it can change after construction while the
 * other fields stay fixed.
 */
package ru.pelrorex.modules.playoff.model

import android.os.Parcel
import android.os.Parcelable

class SeriesTeam(
    val name: String = "",
    val logo: String = "",
    val tagId: Long = 0,
    val scoreSeries: Int = 0,
    val isfavourite: Boolean = false,
    var isLooser: Boolean = false
) : Parcelable {
    /**
     * Both strings must be non-null when read, or requireNotNull throws. The two Booleans are read
     * as Ints, where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeLong(tagId)
        parcel.writeInt(scoreSeries)
        parcel.writeInt(if (isfavourite) 1 else 0)
        parcel.writeInt(if (isLooser) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SeriesTeam> {
            override fun createFromParcel(parcel: Parcel): SeriesTeam = SeriesTeam(parcel)

            override fun newArray(size: Int): Array<SeriesTeam?> = arrayOfNulls(size)
        }
    }
}
