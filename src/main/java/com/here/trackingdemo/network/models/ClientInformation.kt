package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

/**
 * The app and device that sent a sample.
 */
data class ClientInformation(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("version")
    val version: String? = null,

    @SerializedName("manufacturer")
    val manufacturer: String? = null,

    @SerializedName("model")
    val model: String? = null,

    @SerializedName("platform")
    val platform: String? = null,

    @SerializedName("firmware")
    val firmware: String? = null
)
