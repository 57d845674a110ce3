/*
 * Holds the desired rate under JSON key "rate", with no default value.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class SystemDesired(
        @SerializedName("rate")
        val rate: Rate
)
