/*
 * Stores one sample as a Room row keyed by its creation time in milliseconds. Its scan, payload
 * and system objects are embedded as columns and also serialized by Gson. The setters create the
 * system object on first use, so callers can fill it one field at a time.
 */
package com.here.trackingdemo.network.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The timestamp key admits one row per millisecond value.
 */
@Entity(tableName = SampleData.TABLE)
data class SampleData(@SerializedName("timestamp")
                      @PrimaryKey
                      var timestamp: Long = System.currentTimeMillis(),
                      @SerializedName("scan")
                      @Embedded
                      var scan: Scan? = null,
                      @SerializedName("payload")
                      @Embedded
                      var payload: Payload? = null,
                      @SerializedName("system")
                      @Embedded
                      var systemObject: SystemReported? = null) {


    companion object {
        const val TABLE = "samples"
        const val COLUMN_TIMESTAMP = "timestamp"
    }

    /**
     * Creates an empty Scan only on the first call, so later calls return the same mutable
     * instance for callers to fill.
     */
    fun provideScan(): Scan {
        if (scan == null) scan = Scan()
        return scan!!
    }

    /**
     * With no system object yet, this builds one holding only this value; otherwise only this
     * field is replaced and the others are kept.
     */
    fun setClientInformation(clientInformation: ClientInformation) {
        if (systemObject == null) {
            systemObject = SystemReported(clientInformation = clientInformation)
        } else {
            systemObject?.clientInformation = clientInformation
        }
    }

    fun setMode(mode: String) {
        if (systemObject == null) {
            systemObject = SystemReported(mode)
        } else {
            systemObject?.mode = mode
        }
    }

    fun setReportedSensorData(reportedSensorData: ReportedSensorData){
        if (systemObject == null) {
            systemObject = SystemReported(reportedSensorData = reportedSensorData)
        } else {
            systemObject?.reportedSensorData = reportedSensorData
        }
    }
}
