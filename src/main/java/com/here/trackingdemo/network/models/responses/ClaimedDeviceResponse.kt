/*
 * Parsed response that holds the single value read from the trackingId key.
 */
package com.here.trackingdemo.network.models.responses

import com.google.gson.annotations.SerializedName

data class ClaimedDeviceResponse constructor(
    @SerializedName("trackingId")
    val trackingId: String
)
