package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class SystemReported
constructor(
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("client")
    var clientInformation: ClientInformation? = null,

    @SerializedName("reportedSensorData")
    var reportedSensorData: ReportedSensorData? = null,

    @SerializedName("mode")
    var mode: String? = "unknown"
) {
    // Sets only the client field; phoneNumber and reportedSensorData stay null and mode stays
    // "unknown".
    constructor(information: ClientInformation) : this() {
        clientInformation = information
    }

    constructor(data: ReportedSensorData) : this() {
        reportedSensorData = data
    }

    // A single String argument selects this constructor, so it fills mode, never phoneNumber.
    constructor(mode: String) : this() {
        this.mode = mode
    }
}
