/*
 * Gson binds each field to its JSON key: name, icon, battery state, positioning data methods and
 * the network-positioning flag, which defaults to true when built in Kotlin.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class RefAppData(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("icon")
    var icon: Icon? = null,

    @SerializedName("batteryState")
    var batteryState: BatteryState? = null,

    @SerializedName("positioningDataMethods")
    var positioningDataMethods: List<PositioningData>? = null,

    @SerializedName("nwpos")
    var isUsingNetworkPositioning: Boolean = true
)
