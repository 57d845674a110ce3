package com.here.trackingdemo.network.models

import android.location.Location

import com.google.gson.annotations.SerializedName

data class Scan(
        @SerializedName("gsm")
        var gsmCellScanResults: List<CellScanResult>? = null,
        @SerializedName("lte")
        var lteCellScanResults: List<CellScanResult>? = null,
        @SerializedName("wcdma")
        var umtsCellScanResults: List<CellScanResult>? = null,
        @SerializedName("wlan")
        var wlanScanResults: List<WlanScanResult>? = null,
        @SerializedName("bt")
        var bleScanResults: List<BleScanResult>? = null,
        @SerializedName("gps")
        var position: Position? = null
) {

    fun setPosition(location: Location) {
        this.position = Position.Builder().from(location).build()
    }

    /**
     * Merges another scan: non-null cell lists replace ours even when empty, but WLAN and BLE
     * lists replace ours only when non-empty, so an empty rescan keeps the last results.
     */
    fun appendData(otherScan: Scan) {
        otherScan.gsmCellScanResults?.let { this.gsmCellScanResults = it }
        otherScan.lteCellScanResults?.let { this.lteCellScanResults = it }
        otherScan.umtsCellScanResults?.let { this.umtsCellScanResults = it }
        otherScan.wlanScanResults?.takeIf { it.isNotEmpty() }?.let { this.wlanScanResults = it }
        otherScan.bleScanResults?.takeIf { it.isNotEmpty() }?.let { this.bleScanResults = it }
        otherScan.position?.let { this.position = it }
    }

    /**
     * True if any scan kind was set, even to an empty list; all six fields null means nothing was
     * scanned.
     */
    fun hasAtLeastSingleScan(): Boolean {
        return gsmCellScanResults != null ||
                lteCellScanResults != null ||
                umtsCellScanResults != null ||
                wlanScanResults != null ||
                bleScanResults != null ||
                position != null
    }
}
