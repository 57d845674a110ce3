/*
 * Gson and Parcelable model of a floor whose parcel form carries a presence flag ahead of the
 * level.
 */
package com.here.trackingdemo.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Floor of an indoor position; the level may be missing.
 */
data class Floor(
    @SerializedName("level")
    var level: Int? = null
) : Parcelable {

    /**
     * Reads the presence flag first: 0 means null, anything else means the next int is the level.
     * E.g. the ints 1, 3 give Floor(3).
     */
    companion object CREATOR : Parcelable.Creator<Floor> {
        override fun createFromParcel(source: Parcel): Floor =
            Floor(if (source.readInt() == 0) null else source.readInt())

        override fun newArray(size: Int): Array<Floor?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the flag and the value in the order createFromParcel reads them, so the two must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (level == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(level!!)
        }
    }
}
