/*
 * Holds the identifiers, names, image link and favourite flag of one search result, and carries
 * them between Android components as a Parcelable. writeToParcel flattens the twelve fields into a
 * Parcel in a fixed order. The nested Creator, reached through the static CREATOR field, reads
 * them back in that same order and rebuilds the object through the full constructor.
 */
package ru.pelrorex.modules.core.api.model

import android.os.Parcel
import android.os.Parcelable

class SearchTagResult() : Parcelable {

    /**
     * Only id and isFavorite can be changed from outside; every other field is fixed once the
     * object is constructed or unparcelled.
     */
    var id: Long = 0L
    var tagId: Long = 0L
        private set
    var teamId: Long = 0L
        private set
    var playerId: Long = 0L
        private set
    var name: String = ""
        private set
    var tagName: String = ""
        private set
    /**
     * These four private fields are read only by writeToParcel, so they survive a parcel round
     * trip without being exposed.
     */
    private var tagType: Int = 0
    private var sportName: String = ""
    private var sportId: Long = 0L
    private var type: String = ""
    var imageUrl: String = ""
        private set
    var isFavorite: Boolean = false
    constructor(id: Long, tagId: Long, teamId: Long, playerId: Long, name: String, tagName: String, tagType: Int, sportName: String, sportId: Long, type: String, imageUrl: String, isFavorite: Boolean) : this() {
        this.id = id
        this.tagId = tagId
        this.teamId = teamId
        this.playerId = playerId
        this.name = name
        this.tagName = tagName
        this.tagType = tagType
        this.sportName = sportName
        this.sportId = sportId
        this.type = type
        this.imageUrl = imageUrl
        this.isFavorite = isFavorite
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeLong(this.tagId)
        parcel.writeLong(this.teamId)
        parcel.writeLong(this.playerId)
        parcel.writeString(this.name)
        parcel.writeString(this.tagName)
        parcel.writeInt(this.tagType)
        parcel.writeString(this.sportName)
        parcel.writeLong(this.sportId)
        parcel.writeString(this.type)
        parcel.writeString(this.imageUrl)
        // The flag travels as an int, 1 for true and 0 for false; createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (this.isFavorite) 1 else 0)
    }

    class Creator : Parcelable.Creator<SearchTagResult> {
        override fun createFromParcel(parcel: Parcel): SearchTagResult {
            // Argument order must mirror writeToParcel exactly because a Parcel is read
            // sequentially; swapping two reads of the same type would silently mix fields, for
            // example tagId into teamId.
            return SearchTagResult(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SearchTagResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchTagResult> = SearchTagResult.Creator()
    }
}
