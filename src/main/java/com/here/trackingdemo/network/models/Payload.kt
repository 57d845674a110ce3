package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

/**
 * Application payload of a sample or of the desired state.
 */
data class Payload(
        @SerializedName("refAppData")
        var refAppData: RefAppData? = null
)
