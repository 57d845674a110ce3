/*
 * Holds one position fix, with JSON keys for Gson and a hand-written Parcelable encoding. Builder
 * fills its values from an Android Location and turns heading and speed into whole numbers, or
 * null when out of range. build() passes only timestamp, coordinates, altitude, accuracy, heading
 * and speed to the private constructor. writeToParcel and createFromParcel must keep the same
 * field order, and each nullable number is preceded by an int flag: 0 for null, 1 for present.
 */
package com.here.trackingdemo.network.models

import android.annotation.SuppressLint
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

@SuppressLint("ParcelCreator")
data class Position(

    @SerializedName("timestamp")
    var timestamp: Long? = null,

    @SerializedName("lat")
    var latitude: Double,

    @SerializedName("lng")
    var longitude: Double,

    @SerializedName("alt")
    var altitude: Double = 0.0,

    @SerializedName("accuracy")
    var horizontalAccuracy: Double? = null,

    @SerializedName("altaccuracy")
    var altitudeAccuracy: Int? = null,

    @SerializedName("confidence")
    var confidence: Int? = null,

    @SerializedName("heading")
    var heading: Int? = null,

    @SerializedName("floor")
    var floor: Floor? = null,

    @SerializedName("satellitecount")
    var satelliteCount: Int? = null,

    @SerializedName("speed")
    var speed: Int? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("wlancount")
    var wlanCount: Int? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Position> {

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A flag of 0 yields null
         * and skips reading that value.
         */
        override fun createFromParcel(source: Parcel): Position = Position(
            if (source.readInt() == 0) null else source.readLong(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readParcelable(Position::class.java.classLoader),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Sets only the coordinates, with altitude 0.0 and every other field null.
     */
    constructor(latitude: Double, longitude: Double)
            : this(null, latitude, longitude, 0.0, null, null,
        null, null, null, null, null, null, null)

    /**
     * Leaves altitudeAccuracy, confidence, floor, satelliteCount, type and wlanCount null.
     */
    private constructor(builder: Builder)
            : this(builder.timestamp, builder.latitude, builder.longitude, builder.altitude,
        builder.horizontalAccuracy, heading = builder.heading, speed = builder.speed)

    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel layout, so adding or moving a field needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (timestamp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(timestamp!!)
        }

        writeDouble(latitude)
        writeDouble(longitude)
        writeDouble(altitude)

        if (horizontalAccuracy == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(horizontalAccuracy!!)
        }

        if (altitudeAccuracy == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(altitudeAccuracy!!)
        }

        if (confidence == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(confidence!!)
        }

        if (heading == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(heading!!)
        }

        // Floor and type have no flag here; they rely on the Parcel's own handling of null
        // parcelables and strings.
        writeParcelable(floor, flags)

        if (satelliteCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(satelliteCount!!)
        }

        if (speed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(speed!!)
        }

        writeString(type)

        if (wlanCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(wlanCount!!)
        }
    }

    /**
     * Latitude and longitude stay 0.0 if from() is never called before build().
     */
    class Builder {
        var timestamp: Long? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var altitude: Double = 0.0
        var horizontalAccuracy: Double? = null
        /**
         * The speed is measured in meters per second, with a valid range of 0 – 60.
         */
        var speed: Int? = null
        /**
         * Heading is measured in degrees from 0° (no heading) through 360°.
         * In reality, with the exception of 1-360°, every heading is a bad value.
         */
        var heading: Int? = null

        /**
         * Overwrites every builder field from the Location and returns the same builder, so
         * build() can be chained.
         */
        fun from(location: Location): Builder = this.apply {
            timestamp = location.time
            latitude = location.latitude
            longitude = location.longitude
            // Truncates altitude toward zero, so 12.9 becomes 12.0.
            altitude = location.altitude.toInt().toDouble()
            horizontalAccuracy = location.accuracy.toDouble()
            heading = calculateHeading(location.bearing)
            speed = calculateSpeed(location.speed)
        }

        fun build(): Position = Position(this)

        /**
         * Rounds first, then maps the result. For example, 359.6 rounds to 360 and becomes 0, 45.2
         * gives 45, and 0.4 rounds to 0, which is outside 1..359 and gives null.
         */
        private fun calculateHeading(value: Float): Int? = value.roundToInt().let {
            if (it == 360) {
                0
            } else {
                val goodValue = 1..359
                if (it in goodValue) it else null
            }
        }


        /**
         * Rounds to the nearest whole number. For example, 60.4 gives 60, 60.6 rounds to 61 and
         * gives null, and -0.4 rounds to 0 and is kept.
         */
        private fun calculateSpeed(value: Float): Int? = value.roundToInt().let {
            val validValues = (0..60)
            if (it in validValues) value.roundToInt() else null
        }
    }
}
