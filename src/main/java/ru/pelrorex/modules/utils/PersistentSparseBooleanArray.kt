/*
 * Makes a SparseBooleanArray parcelable by writing its entry count, then all keys, then all
 * values, in index order. CREATOR reads them back in that same order and rebuilds the map with
 * put, so the write and read sequences must stay in step.
 */
package ru.pelrorex.modules.utils

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray

class PersistentSparseBooleanArray : SparseBooleanArray(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val keys = IntArray(this.size())
        val values = BooleanArray(this.size())
        for (i in 0 until this.size()) {
            keys[i] = this.keyAt(i)
            values[i] = this.valueAt(i)
        }
        // The count goes first so createFromParcel can size its arrays before reading them.
        dest.writeInt(this.size())
        dest.writeIntArray(keys)
        dest.writeBooleanArray(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PersistentSparseBooleanArray> = object : Parcelable.Creator<PersistentSparseBooleanArray> {
            override fun createFromParcel(source: Parcel): PersistentSparseBooleanArray {
                val array = PersistentSparseBooleanArray()
                val size = source.readInt()
                val keys = IntArray(size)
                val values = BooleanArray(size)
                // readIntArray and readBooleanArray fill arrays in place, so these must already
                // have the written length.
                source.readIntArray(keys)
                source.readBooleanArray(values)
                for (i in 0 until size) {
                    array.put(keys[i], values[i])
                }
                return array
            }

            override fun newArray(size: Int): Array<PersistentSparseBooleanArray?> {
                return arrayOfNulls(size)
            }
        }
    }
}
