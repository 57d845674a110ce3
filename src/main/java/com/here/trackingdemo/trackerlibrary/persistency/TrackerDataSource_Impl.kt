/*
 * Backs the database with a single samples table keyed by timestamp, holding eleven nullable TEXT
 * columns. createOpenDelegate supplies the callbacks that create, drop and validate that schema at
 * version 3. onValidateSchema compares the expected table description with the one read from the
 * open connection. Change tracking covers only samples, and no automatic migrations or spec
 * classes are declared. sampleDao hands out a single lazily built SampleDao_Impl per database
 * instance.
 */
package com.here.trackingdemo.trackerlibrary.persistency

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TrackerDataSource_Impl : TrackerDataSource() {
  /**
   * The DAO is built on the first sampleDao call and reused after that.
   */
  private val _sampleDao: Lazy<SampleDao> = lazy {
    SampleDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string is the same one that createAllTables stores in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "bcfa4321731a7a21d5ab918d54eead9b", "fc5363a043b90b4c6d07b38a37703844") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Because timestamp is the primary key, two samples with the same timestamp cannot both be
        // stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `samples` (`timestamp` INTEGER NOT NULL, `scan_cell_gsm` TEXT, `scan_cell_lte` TEXT, `scan_cell_wcma` TEXT, `scan_wifi` TEXT, `scan_ble` TEXT, `scan_gps` TEXT, `ref_app_data` TEXT, `phone_number` TEXT, `client_information` TEXT, `reported_sensor_data` TEXT, `mode` TEXT, PRIMARY KEY(`timestamp`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id together with INSERT OR REPLACE keeps exactly one identity row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bcfa4321731a7a21d5ab918d54eead9b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only samples is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `samples`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Change tracking is set up on every open, so observers of samples receive invalidations.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Any FTS sync triggers are removed before migrations run; this schema declares no FTS
        // tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSamples: MutableMap<String, TableInfo.Column> = HashMap(12)
        // The fourth argument is the position in the primary key: 1 for timestamp and 0 for every
        // other column. Only timestamp is declared not null.
        _columnsSamples.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("scan_cell_gsm", TableInfo.Column("scan_cell_gsm", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("scan_cell_lte", TableInfo.Column("scan_cell_lte", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("scan_cell_wcma", TableInfo.Column("scan_cell_wcma", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("scan_wifi", TableInfo.Column("scan_wifi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("scan_ble", TableInfo.Column("scan_ble", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("scan_gps", TableInfo.Column("scan_gps", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("ref_app_data", TableInfo.Column("ref_app_data", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("phone_number", TableInfo.Column("phone_number", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("client_information", TableInfo.Column("client_information", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("reported_sensor_data", TableInfo.Column("reported_sensor_data", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSamples.put("mode", TableInfo.Column("mode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSamples: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSamples: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoSamples: TableInfo = TableInfo("samples", _columnsSamples, _foreignKeysSamples,
            _indicesSamples)
        val _existingSamples: TableInfo = read(connection, "samples")
        // Tables are compared as a whole, including columns, foreign keys and indices. Any
        // difference returns a failed result whose message lists the expected and found
        // descriptions.
        if (!_infoSamples.equals(_existingSamples)) {
          return ValidationResult(false, """
              |samples(com.here.trackingdemo.network.models.SampleData).
              | Expected:
              |""".trimMargin() + _infoSamples + """
              |
              | Found:
              |""".trimMargin() + _existingSamples)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // Only samples is registered, with no shadow tables or views, so invalidations come from that
    // table alone.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "samples")
  }

  public override fun clearAllTables() {
    // Empties the samples table only.
    super.performClear(false, "samples")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // Reports the converter classes the DAO needs so that they can be checked against those
    // supplied.
    _typeConvertersMap.put(SampleDao::class.java, SampleDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Always returns an empty list, so this class runs no automatic migrations.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Every call returns the same DAO instance.
   */
  public override fun sampleDao(): SampleDao = _sampleDao.value
}
