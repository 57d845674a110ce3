/*
 * Room access to the sample table. The REPLACE inserts overwrite any row with the same primary
 * key. Reads return every row, newest first, and the delete empties the table.
 */
package com.here.trackingdemo.trackerlibrary.persistency

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.here.trackingdemo.network.models.SampleData

@Dao
interface SampleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSample(sampleData: SampleData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSamples(sampleDataList: List<SampleData>)

    /**
     * Loads every row at once with no limit. An empty table gives an empty list.
     */
    @Query("SELECT * FROM " + SampleData.TABLE + " ORDER BY " + SampleData.COLUMN_TIMESTAMP + " DESC")
    fun fetchAllSamplesSortedByTimeDescending(): List<SampleData>

    @Query("DELETE FROM " + SampleData.TABLE)
    fun deleteAllSamples()
}
