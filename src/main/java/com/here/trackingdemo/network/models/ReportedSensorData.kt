/*
 * Carries the battery charging flag and battery level; either one stays null when it is not sent.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class ReportedSensorData(
        @SerializedName("batteryIsCharging")
        var batteryIsCharging: Boolean? = null,
        @SerializedName("batteryLevel")
        var batteryLevel: Int? = null
)
