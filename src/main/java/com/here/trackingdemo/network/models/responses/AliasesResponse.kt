/*
 * Response envelope whose data key carries the Aliases object and its names.
 */
package com.here.trackingdemo.network.models.responses

import com.google.gson.annotations.SerializedName

data class AliasesResponse constructor(

    @SerializedName("data")
    val data: Aliases
)
