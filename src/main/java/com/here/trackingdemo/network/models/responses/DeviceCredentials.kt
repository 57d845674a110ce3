/*
 * Device id and secret read from the deviceId and deviceSecret keys; both are mutable and default
 * to null.
 */
package com.here.trackingdemo.network.models.responses

import com.google.gson.annotations.SerializedName

data class DeviceCredentials constructor(
    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("deviceSecret")
    var deviceSecret: String? = null
)
