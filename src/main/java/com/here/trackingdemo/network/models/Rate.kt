/*
 * Gson maps the sampleMs, sendMs and distanceM JSON keys onto three nullable Long values.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("sampleMs")
    val sampleMs: Long? = null,

    @SerializedName("sendMs")
    val sendMs: Long? = null,

    @SerializedName("distanceM")
    val distanceM: Long? = null
)
