/*
 * Stores SampleData rows in the samples table and reads them back, spreading each sample's
 * optional Scan, Payload and SystemReported parts over twelve columns. The insert adapter built in
 * init binds one sample to the twelve placeholders of an INSERT OR REPLACE statement and turns
 * list and object values into text through the converter fields. The fetch query reverses this
 * with the same converter instances. Every database call goes through performBlocking on the
 * database passed to the constructor, so each method blocks its calling thread until the statement
 * has run.
 */
package com.here.trackingdemo.trackerlibrary.persistency

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.here.trackingdemo.network.models.BleScanResult
import com.here.trackingdemo.network.models.CellScanResult
import com.here.trackingdemo.network.models.ClientInformation
import com.here.trackingdemo.network.models.Payload
import com.here.trackingdemo.network.models.Position
import com.here.trackingdemo.network.models.RefAppData
import com.here.trackingdemo.network.models.ReportedSensorData
import com.here.trackingdemo.network.models.SampleData
import com.here.trackingdemo.network.models.Scan
import com.here.trackingdemo.network.models.SystemReported
import com.here.trackingdemo.network.models.WlanScanResult
import com.here.trackingdemo.trackerlibrary.persistency.converter.BleScanResultListConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.CellScanResultListConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.ClientInformationConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.PositionConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.RefAppDataConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.ReportedSensorDataConverter
import com.here.trackingdemo.trackerlibrary.persistency.converter.WlanScanResultListConverter

/**
 * Implements SampleDao against Room's connection API. Writes run on a writable connection inside a
 * transaction, reads run read-only outside one, and every prepared statement is closed in a
 * finally block.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class SampleDao_Impl(
  __db: RoomDatabase,
) : SampleDao {
  /**
   * Database that all four DAO methods take their connections from through performBlocking.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by both insert methods; the order in which it binds values must
   * match the column list of its INSERT statement.
   */
  private val __insertAdapterOfSampleData: EntityInsertAdapter<SampleData>

  /**
   * One converter instance per value type, shared by bind and by the fetch loop, so text written
   * by a converter's toString is read back by the same converter's matching method.
   */
  private val __cellScanResultListConverter: CellScanResultListConverter =
      CellScanResultListConverter()

  private val __wlanScanResultListConverter: WlanScanResultListConverter =
      WlanScanResultListConverter()

  private val __bleScanResultListConverter: BleScanResultListConverter =
      BleScanResultListConverter()

  private val __positionConverter: PositionConverter = PositionConverter()

  private val __refAppDataConverter: RefAppDataConverter = RefAppDataConverter()

  private val __clientInformationConverter: ClientInformationConverter =
      ClientInformationConverter()

  private val __reportedSensorDataConverter: ReportedSensorDataConverter =
      ReportedSensorDataConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfSampleData = object : EntityInsertAdapter<SampleData>() {
      // With INSERT OR REPLACE, a row that clashes with an existing row on a primary or unique key
      // replaces that row instead of failing. The placeholders are numbered 1 to 12 in the order
      // of this column list.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `samples` (`timestamp`,`scan_cell_gsm`,`scan_cell_lte`,`scan_cell_wcma`,`scan_wifi`,`scan_ble`,`scan_gps`,`ref_app_data`,`phone_number`,`client_information`,`reported_sensor_data`,`mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills all twelve placeholders for one entity: 1 is the timestamp, 2 to 7 the Scan parts, 8
      // the Payload and 9 to 12 the SystemReported parts. A missing parent object binds NULL to
      // every column of its group.
      protected override fun bind(statement: SQLiteStatement, entity: SampleData) {
        statement.bindLong(1, entity.timestamp)
        val _tmpScan: Scan? = entity.scan
        // When a Scan is present, each of its six columns gets the converter's non-null text, so
        // the fetch loop, which treats six NULL columns as no Scan, rebuilds a Scan.
        if (_tmpScan != null) {
          val _tmp: String = __cellScanResultListConverter.toString(_tmpScan.gsmCellScanResults)
          statement.bindText(2, _tmp)
          val _tmp_1: String = __cellScanResultListConverter.toString(_tmpScan.lteCellScanResults)
          statement.bindText(3, _tmp_1)
          val _tmp_2: String = __cellScanResultListConverter.toString(_tmpScan.umtsCellScanResults)
          statement.bindText(4, _tmp_2)
          val _tmp_3: String = __wlanScanResultListConverter.toString(_tmpScan.wlanScanResults)
          statement.bindText(5, _tmp_3)
          val _tmp_4: String = __bleScanResultListConverter.toString(_tmpScan.bleScanResults)
          statement.bindText(6, _tmp_4)
          val _tmp_5: String = __positionConverter.toString(_tmpScan.position)
          statement.bindText(7, _tmp_5)
        } else {
          statement.bindNull(2)
          statement.bindNull(3)
          statement.bindNull(4)
          statement.bindNull(5)
          statement.bindNull(6)
          statement.bindNull(7)
        }
        // A Payload carries only refAppData, so column 8 alone records whether a Payload was
        // stored.
        val _tmpPayload: Payload? = entity.payload
        if (_tmpPayload != null) {
          val _tmp_6: String = __refAppDataConverter.toString(_tmpPayload.refAppData)
          statement.bindText(8, _tmp_6)
        } else {
          statement.bindNull(8)
        }
        val _tmpSystemObject: SystemReported? = entity.systemObject
        if (_tmpSystemObject != null) {
          // The phone number and the mode are stored as plain text and can each be NULL on their
          // own. Columns 10 and 11 always hold converter text whenever a SystemReported object
          // exists.
          val _tmpPhoneNumber: String? = _tmpSystemObject.phoneNumber
          if (_tmpPhoneNumber == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpPhoneNumber)
          }
          val _tmp_7: String =
              __clientInformationConverter.toString(_tmpSystemObject.clientInformation)
          statement.bindText(10, _tmp_7)
          val _tmp_8: String =
              __reportedSensorDataConverter.toString(_tmpSystemObject.reportedSensorData)
          statement.bindText(11, _tmp_8)
          val _tmpMode: String? = _tmpSystemObject.mode
          if (_tmpMode == null) {
            statement.bindNull(12)
          } else {
            statement.bindText(12, _tmpMode)
          }
        } else {
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
        }
      }
    }
  }

  /**
   * Writes one sample on a writable connection inside a transaction (isReadOnly false,
   * inTransaction true); a sample whose key clashes with a stored one overwrites it.
   */
  public override fun insertSample(sampleData: SampleData): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfSampleData.insert(_connection, sampleData)
  }

  /**
   * Writes the whole list through the same adapter inside one transaction, so an exception on any
   * sample rolls back the samples already written in this call. An empty list writes nothing.
   */
  public override fun insertSamples(sampleDataList: List<SampleData>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfSampleData.insert(_connection, sampleDataList)
  }

  /**
   * Returns every stored sample rebuilt from its row, newest first: rows with timestamps 1000 and
   * 2000 come back as 2000, then 1000. Runs read-only and outside a transaction; an empty table
   * gives an empty list.
   */
  public override fun fetchAllSamplesSortedByTimeDescending(): List<SampleData> {
    val _sql: String = "SELECT * FROM samples ORDER BY timestamp DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once by name before any row is read, and a missing column
        // throws before the loop starts.
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfGsmCellScanResults: Int = getColumnIndexOrThrow(_stmt, "scan_cell_gsm")
        val _columnIndexOfLteCellScanResults: Int = getColumnIndexOrThrow(_stmt, "scan_cell_lte")
        val _columnIndexOfUmtsCellScanResults: Int = getColumnIndexOrThrow(_stmt, "scan_cell_wcma")
        val _columnIndexOfWlanScanResults: Int = getColumnIndexOrThrow(_stmt, "scan_wifi")
        val _columnIndexOfBleScanResults: Int = getColumnIndexOrThrow(_stmt, "scan_ble")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "scan_gps")
        val _columnIndexOfRefAppData: Int = getColumnIndexOrThrow(_stmt, "ref_app_data")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfClientInformation: Int = getColumnIndexOrThrow(_stmt,
            "client_information")
        val _columnIndexOfReportedSensorData: Int = getColumnIndexOrThrow(_stmt,
            "reported_sensor_data")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _result: MutableList<SampleData> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: SampleData
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // A Scan is rebuilt unless all six of its columns are NULL; if any one holds text, the
          // NULL ones become null fields. For example, a row with only scan_gps set gives a Scan
          // with five null lists and a Position.
          val _tmpScan: Scan?
          if (!(_stmt.isNull(_columnIndexOfGsmCellScanResults) &&
              _stmt.isNull(_columnIndexOfLteCellScanResults) &&
              _stmt.isNull(_columnIndexOfUmtsCellScanResults) &&
              _stmt.isNull(_columnIndexOfWlanScanResults) &&
              _stmt.isNull(_columnIndexOfBleScanResults) && _stmt.isNull(_columnIndexOfPosition))) {
            val _tmpGsmCellScanResults: List<CellScanResult>?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfGsmCellScanResults)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfGsmCellScanResults)
            }
            if (_tmp == null) {
              _tmpGsmCellScanResults = null
            } else {
              _tmpGsmCellScanResults = __cellScanResultListConverter.toCellScanResultList(_tmp)
            }
            val _tmpLteCellScanResults: List<CellScanResult>?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfLteCellScanResults)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfLteCellScanResults)
            }
            if (_tmp_1 == null) {
              _tmpLteCellScanResults = null
            } else {
              _tmpLteCellScanResults = __cellScanResultListConverter.toCellScanResultList(_tmp_1)
            }
            val _tmpUmtsCellScanResults: List<CellScanResult>?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfUmtsCellScanResults)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfUmtsCellScanResults)
            }
            if (_tmp_2 == null) {
              _tmpUmtsCellScanResults = null
            } else {
              _tmpUmtsCellScanResults = __cellScanResultListConverter.toCellScanResultList(_tmp_2)
            }
            val _tmpWlanScanResults: List<WlanScanResult>?
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfWlanScanResults)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfWlanScanResults)
            }
            if (_tmp_3 == null) {
              _tmpWlanScanResults = null
            } else {
              _tmpWlanScanResults = __wlanScanResultListConverter.toWlanScanResultList(_tmp_3)
            }
            val _tmpBleScanResults: List<BleScanResult>?
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfBleScanResults)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfBleScanResults)
            }
            if (_tmp_4 == null) {
              _tmpBleScanResults = null
            } else {
              _tmpBleScanResults = __bleScanResultListConverter.toBleScanResultList(_tmp_4)
            }
            val _tmpPosition: Position?
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfPosition)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfPosition)
            }
            if (_tmp_5 == null) {
              _tmpPosition = null
            } else {
              _tmpPosition = __positionConverter.toPosition(_tmp_5)
            }
            _tmpScan = Scan(_tmpGsmCellScanResults, _tmpLteCellScanResults,
                _tmpUmtsCellScanResults, _tmpWlanScanResults, _tmpBleScanResults, _tmpPosition)
          } else {
            _tmpScan = null
          }
          // A Payload exists exactly when ref_app_data is not NULL, which mirrors bind: bind
          // writes NULL there only when the Payload is missing.
          val _tmpPayload: Payload?
          if (!(_stmt.isNull(_columnIndexOfRefAppData))) {
            val _tmpRefAppData: RefAppData?
            val _tmp_6: String?
            if (_stmt.isNull(_columnIndexOfRefAppData)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfRefAppData)
            }
            if (_tmp_6 == null) {
              _tmpRefAppData = null
            } else {
              _tmpRefAppData = __refAppDataConverter.toRefAppData(_tmp_6)
            }
            _tmpPayload = Payload(_tmpRefAppData)
          } else {
            _tmpPayload = null
          }
          // SystemReported is rebuilt when any of its four columns holds a value. For example, a
          // row with only mode set gives a SystemReported whose phone number and client
          // information are null.
          val _tmpSystemObject: SystemReported?
          if (!(_stmt.isNull(_columnIndexOfPhoneNumber) &&
              _stmt.isNull(_columnIndexOfClientInformation) &&
              _stmt.isNull(_columnIndexOfReportedSensorData) && _stmt.isNull(_columnIndexOfMode))) {
            val _tmpPhoneNumber: String?
            if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null
            } else {
              _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
            }
            val _tmpClientInformation: ClientInformation?
            val _tmp_7: String?
            if (_stmt.isNull(_columnIndexOfClientInformation)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getText(_columnIndexOfClientInformation)
            }
            if (_tmp_7 == null) {
              _tmpClientInformation = null
            } else {
              _tmpClientInformation = __clientInformationConverter.toClientInformation(_tmp_7)
            }
            val _tmpReportedSensorData: ReportedSensorData?
            val _tmp_8: String?
            if (_stmt.isNull(_columnIndexOfReportedSensorData)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getText(_columnIndexOfReportedSensorData)
            }
            // Unlike the other converted columns, the possibly null text goes straight to the
            // converter. For a NULL reported_sensor_data column, the field therefore takes
            // whatever the converter returns for null.
            _tmpReportedSensorData = __reportedSensorDataConverter.toReportedSensorData(_tmp_8)
            val _tmpMode: String?
            if (_stmt.isNull(_columnIndexOfMode)) {
              _tmpMode = null
            } else {
              _tmpMode = _stmt.getText(_columnIndexOfMode)
            }
            _tmpSystemObject = SystemReported(_tmpPhoneNumber, _tmpClientInformation,
                _tmpReportedSensorData, _tmpMode)
          } else {
            _tmpSystemObject = null
          }
          // Each row becomes one SampleData, appended in query order, so the list keeps the
          // descending timestamps.
          _item = SampleData(_tmpTimestamp, _tmpScan, _tmpPayload, _tmpSystemObject)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing here releases the prepared statement even when a column lookup or a converter
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every sample inside one writable transaction; a single step runs the DELETE, which
   * returns no rows.
   */
  public override fun deleteAllSamples() {
    val _sql: String = "DELETE FROM samples"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this class creates each converter it uses in its own fields
     * instead of taking instances from the database.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
