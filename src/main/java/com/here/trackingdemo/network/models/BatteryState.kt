package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

/**
 * Battery state; fields the provider could not read stay null.
 */
data class BatteryState(
    @SerializedName("level")
    var level: Int? = null,

    @SerializedName("charging")
    var isCharging: Boolean? = null,

    @SerializedName("temperature")
    var temperature: Double? = null
)
