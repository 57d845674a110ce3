/*
 * One WLAN scan entry: a MAC address and a signal level sent as powrx, with an optional timestamp.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

data class WlanScanResult constructor(
    @SerializedName("timestamp")
    val timestamp: String? = null,

    @SerializedName("mac")
    val mac: String,

    @SerializedName("powrx")
    val level: Int
) {
    /**
     * Builds an entry with no timestamp by passing null.
     */
    constructor(
        mac: String,
        level: Int
    ) : this(null, mac, level)

    override fun toString(): String {
        return "[timestamp=$timestamp, mac=$mac, powRx=$level]"
    }
}
