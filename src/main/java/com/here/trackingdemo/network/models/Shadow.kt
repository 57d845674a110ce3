/*
 * Pairs desired and reported state; either side stays null when the JSON omits it.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class Shadow(
        @SerializedName("desired")
        val desired: Desired? = null,
        @SerializedName("reported")
        val reported: Reported? = null
)
