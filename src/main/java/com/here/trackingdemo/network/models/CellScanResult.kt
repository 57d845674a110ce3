/*
 * Gson model of one cell from a scan. Every field is nullable, so a cell can leave out codes its
 * type lacks, and the JSON keys are short forms such as ts and cid. toString lists every field
 * under those short names, for logging.
 */
package com.here.trackingdemo.network.models

import com.google.gson.annotations.SerializedName

/**
 * One registered cell; the type decides which list of the scan it belongs to.
 */
data class CellScanResult(
    @SerializedName("type")
    var type: Type? = null,

    @SerializedName("ts")
    var timestamp: String? = null,

    @SerializedName("mcc")
    var mobileCountryCode: Int? = null,

    @SerializedName("mnc")
    var mobileNetworkCode: Int? = null,

    @SerializedName("lac")
    var locationAreaCode: Int? = null,

    @SerializedName("tac")
    var trackingAreaCode: Int? = null,

    @SerializedName("cid")
    var cid: Int? = null
) {
    /**
     * Gson writes these under their constant names, e.g. "LTE".
     */
    enum class Type {
        GSM,
        LTE,
        UMTS
    }

    override fun toString(): String {
        return "[type=$type, timestamp=$timestamp, mcc=$mobileCountryCode, mnc=$mobileNetworkCode, " +
                "lac=$locationAreaCode, tac=$trackingAreaCode, cid=$cid]"
    }
}
