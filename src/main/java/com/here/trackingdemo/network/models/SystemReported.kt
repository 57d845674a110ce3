/*
 * Holds one reported device state that Gson reads and writes under the SerializedName keys and
 * Room maps to the ColumnInfo columns. Every field is nullable and mutable, and mode defaults to
 * "unknown" unless set.
 */
package com.here.trackingdemo.network.models

import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

data class SystemReported
constructor(
    @SerializedName("phoneNumber")
    @ColumnInfo(name = "phone_number")
    var phoneNumber: String? = null,

    @SerializedName("client")
    @ColumnInfo(name = "client_information")
    var clientInformation: ClientInformation? = null,

    @SerializedName("reportedSensorData")
    @ColumnInfo(name = "reported_sensor_data")
    var reportedSensorData: ReportedSensorData? = null,

    @SerializedName("mode")
    @ColumnInfo(name = "mode")
    var mode: String? = "unknown"
) {
    // Ignore stops Room from choosing these constructors. Each one lets this() apply the defaults,
    // then sets its single field.
    @Ignore
    constructor(information: ClientInformation) : this() {
        clientInformation = information
    }

    @Ignore
    constructor(data: ReportedSensorData) : this() {
        reportedSensorData = data
    }

    @Ignore
    constructor(mode: String) : this() {
        this.mode = mode
    }
}
