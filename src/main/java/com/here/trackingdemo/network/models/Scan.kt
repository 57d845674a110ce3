/*
 * Collects radio and location readings: GSM, LTE and WCDMA cell lists, WLAN, BLE and a position,
 * each in its own column. Partial scans are merged into one by appendData.
 */
package com.here.trackingdemo.network.models

import android.location.Location
import androidx.room.ColumnInfo

import com.google.gson.annotations.SerializedName

data class Scan(
        @SerializedName("gsm")
        @ColumnInfo(name = "scan_cell_gsm")
        var gsmCellScanResults: List<CellScanResult>? = null,
        @SerializedName("lte")
        @ColumnInfo(name = "scan_cell_lte")
        var lteCellScanResults: List<CellScanResult>? = null,
        @SerializedName("wcdma")
        @ColumnInfo(name = "scan_cell_wcma")
        var umtsCellScanResults: List<CellScanResult>? = null,
        @SerializedName("wlan")
        @ColumnInfo(name = "scan_wifi")
        var wlanScanResults: List<WlanScanResult>? = null,
        @SerializedName("bt")
        @ColumnInfo(name = "scan_ble")
        var bleScanResults: List<BleScanResult>? = null,
        @SerializedName("gps")
        @ColumnInfo(name = "scan_gps")
        var position: Position? = null
) {

    fun setPosition(location: Location) {
        this.position = Position.Builder().from(location).build()
    }

    /**
     * Each non-null field of otherScan replaces the current one rather than being concatenated.
     * For example, an empty GSM list still replaces an earlier list of three cells.
     */
    fun appendData(otherScan: Scan) {
        otherScan.gsmCellScanResults?.let { this.gsmCellScanResults = it }
        otherScan.lteCellScanResults?.let { this.lteCellScanResults = it }
        otherScan.umtsCellScanResults?.let { this.umtsCellScanResults = it }
        // WLAN and BLE results must also be non-empty to replace, so an empty list keeps the
        // previous results.
        otherScan.wlanScanResults?.takeIf { it.isNotEmpty() }?.let { this.wlanScanResults = it }
        otherScan.bleScanResults?.takeIf { it.isNotEmpty() }?.let { this.bleScanResults = it }
        otherScan.position?.let { this.position = it }
    }

    /**
     * An empty list still counts as a scan, because only null is checked.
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
