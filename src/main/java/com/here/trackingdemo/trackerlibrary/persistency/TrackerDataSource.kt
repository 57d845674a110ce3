/*
 * Declares the Room database, at schema version 3, that holds the samples table for SampleData.
 * Seven type converters are registered so that the list and object fields of a sample are stored
 * as text. Callers reach the table through sampleDao().
 */
package com.here.trackingdemo.trackerlibrary.persistency

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.here.trackingdemo.network.models.SampleData
import com.here.trackingdemo.trackerlibrary.persistency.converter.BleScanResultListConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.CellScanResultListConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.ClientInformationConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.PositionConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.RefAppDataConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.ReportedSensorDataConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.WlanScanResultListConverter

/**
 * Room database of the collected samples; Room's generated TrackerDataSource_Impl implements it.
 */
@Database(entities = [SampleData::class], version = 3)
@TypeConverters(
    CellScanResultListConverter::class,
    WlanScanResultListConverter::class,
    BleScanResultListConverter::class,
    PositionConverter::class,
    RefAppDataConverter::class,
    ClientInformationConverter::class,
    ReportedSensorDataConverter::class
)
abstract class TrackerDataSource : RoomDatabase() {

    /**
     * Returns the DAO that inserts, lists and deletes samples; SampleDao_Impl implements it.
     */
    abstract fun sampleDao(): SampleDao
}
