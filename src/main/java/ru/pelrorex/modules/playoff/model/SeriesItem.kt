/*
 * Describes one playoff pairing: two SeriesTeam sides, a bracket position, a date, its matches and
 * two flags, all serializable through a Parcel. Matches are written as a count followed by each
 * MatchItem. getTeamById maps a tag id back to one of the two sides.
 */
package ru.pelrorex.modules.playoff.model

import android.os.Parcel
import android.os.Parcelable

class SeriesItem(
    val team1: SeriesTeam = SeriesTeam(),
    val team2: SeriesTeam = SeriesTeam(),
    val playoffPosition: Int = 0,
    val date: String = "",
    val matches: List<MatchItem> = emptyList(),
    val withLongSeries: Boolean = false,
    val hasPenalties: Boolean = false,
) : Parcelable {
    /**
     * The match count must be read before the match records, and the two flags come after the
     * list, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        SeriesTeam.CREATOR.createFromParcel(parcel),
        SeriesTeam.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        requireNotNull(parcel.readString()),
        ArrayList<MatchItem>().apply{ repeat(parcel.readInt()) { add(MatchItem.CREATOR.createFromParcel(parcel)) }},
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * team1 is compared first, so if both sides share a tag id, team1 is returned. An id that
     * matches neither side also returns team1 instead of failing.
     */
    fun getTeamById(tagId: Long): SeriesTeam {
        return when (tagId) {
            team1.tagId -> team1
            team2.tagId -> team2
            else -> team1
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        team1.writeToParcel(parcel, 0)
        team2.writeToParcel(parcel, 0)
        parcel.writeInt(playoffPosition)
        parcel.writeString(date)
        parcel.writeInt(matches.size)
        matches.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (withLongSeries) 1 else 0)
        parcel.writeInt(if (hasPenalties) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SeriesItem> {
            override fun createFromParcel(parcel: Parcel): SeriesItem = SeriesItem(parcel)

            override fun newArray(size: Int): Array<SeriesItem?> = arrayOfNulls(size)
        }
    }
}
