/*
 * Holds reported state as parsed by Gson: payload, position, system block and timestamp, each null
 * when the JSON omits it.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class Reported(
        @SerializedName("payload")
        var payload: Payload? = null,
        @SerializedName("position")
        var position: Position? = null,
        @SerializedName("system")
        var systemReported: SystemReported? = null,
        @SerializedName("timestamp")
        var timestamp: Long? = null
)
