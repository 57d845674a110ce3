/*
 * One BLE scan hit serialized by Gson. mac and level are required, the timestamp may be null, and
 * level is written under the JSON key powrx.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class BleScanResult constructor(
    @SerializedName("timestamp")
    val timestamp: String? = null,

    @SerializedName("mac")
    val mac: String,

    @SerializedName("powrx")
    val level: Int
) {
    override fun toString(): String {
        return "[timestamp=$timestamp, mac=$mac, powRx=$level]"
    }
}
