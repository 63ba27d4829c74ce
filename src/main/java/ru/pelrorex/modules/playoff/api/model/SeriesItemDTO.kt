/*
 * Describes one bracket pairing: two teams, their playoff position and the matches they played.
 * Gson maps the JSON keys command1 and command2 onto the team fields. The parcel holds both team
 * blocks inline, then the position, then a match count followed by that many MatchesItemDTO
 * blocks. PlayoffStageDTO nests these blocks the same way.
 */
package ru.pelrorex.modules.playoff.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeriesItemDTO(
    @SerializedName("command1")
    val command1DTO: SeriesCommandDTO = SeriesCommandDTO(),
    @SerializedName("command2")
    val command2DTO: SeriesCommandDTO = SeriesCommandDTO(),
    val playoffPosition: Int = 0,
    val matches: List<MatchesItemDTO> = listOf()
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            command1DTO.writeToParcel(parcel, 0)
            command2DTO.writeToParcel(parcel, 0)
            writeInt(playoffPosition)
            // The count must precede the matches so the reader knows how many blocks follow. Three
            // matches are written as 3 plus three match blocks.
            writeInt(matches.size)
            matches.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesItemDTO> = object : Parcelable.Creator<SeriesItemDTO> {
            override fun createFromParcel(parcel: Parcel): SeriesItemDTO = SeriesItemDTO(
                SeriesCommandDTO.CREATOR.createFromParcel(parcel),
                SeriesCommandDTO.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<MatchesItemDTO>(size).apply {
                        repeat(size) {
                            this.add(MatchesItemDTO.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<SeriesItemDTO?> = arrayOfNulls(size)
        }
    }
}
