package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

/**
 * Desired state sent back by the service; either part may be missing.
 */
data class Desired(
        @SerializedName("payload")
        var payload: Payload? = null,
        @SerializedName("system")
        var systemDesired: SystemDesired? = null
)
