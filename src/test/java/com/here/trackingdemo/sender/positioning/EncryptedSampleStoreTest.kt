/*
 * Tests the DataCollector that PositioningDataService gets injected from the application's Dagger
 * graph. It covers samples added and collected newest first, collected data put back, reset, and
 * tracking of the newest sample with a position. It also covers the passphrase stored in
 * ENCRYPTION_PREFS being reused by a second injected application, and how empty and null columns
 * read back. Every store call goes through onWorker onto a single background thread. Each test
 * builds its collector through a service built without being created.
 */
package com.here.trackingdemo.sender.positioning

import android.content.Context
import com.here.trackingdemo.network.models.BatteryState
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
import com.here.trackingdemo.sender.SenderApplication
import com.here.trackingdemo.sender.common.di.DaggerApplicationComponent
import com.here.trackingdemo.stubs.Host
import com.here.trackingdemo.trackerlibrary.positioning.DataCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** The sample store as PositioningDataService gets it from the application's graph. */
@RunWith(RobolectricTestRunner::class)
class EncryptedSampleStoreTest {

    /**
     * JvmStatic gives JUnit the static method that BeforeClass requires.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startHost() {
            Host.start()
        }
    }

    private lateinit var app: SenderApplication

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as SenderApplication
    }

    @Test
    fun keepsSamplesUntilTheyAreSent() {
        val collector = dataCollectorOf(app)
        val old = sample(1_000, latitude = 52.5)
        val middle = sample(2_000)
        val newest = sample(3_000, latitude = 52.6)
        // Collecting returns timestamps 3000, 2000, 1000, newest first, and empties the store, so
        // a second collect is empty. lastRetrievedDataWithGps is newest because it has the latest
        // position.
        onWorker { listOf(old, middle, newest).forEach(collector::add) }

        val sent = onWorker { collector.collectData() }
        assertEquals(listOf(newest, middle, old), sent)
        assertEquals(newest, collector.lastRetrievedDataWithGps)
        assertEquals(emptyList<SampleData>(), onWorker { collector.collectData() })

        // Putting the collected list back restores the same newest-first order.
        onWorker { collector.addCollectedDataBack(sent) }
        assertEquals(listOf(newest, middle, old), onWorker { collector.collectData() })

        // A sample added just before reset is dropped too, and reset also clears the last
        // positioned sample.
        onWorker { collector.add(old); collector.reset() }
        assertEquals(emptyList<SampleData>(), onWorker { collector.collectData() })
        assertNull(collector.lastRetrievedDataWithGps)
    }

    @Test
    fun passphraseIsGeneratedOnceAndOpensTheDatabaseInANewProcess() {
        val prefs = app.getSharedPreferences("ENCRYPTION_PREFS", Context.MODE_PRIVATE)
        // Building the first collector must write the passphrase and a second companion entry.
        val first = dataCollectorOf(app)
        val stored = prefs.getString("HERETracker", null)
        assertNotNull(stored)
        assertNotNull(prefs.getString("HERETracker_iv", null))
        onWorker { first.add(sample(1_000, latitude = 52.5)) }

        val newProcess = SenderApplication()
        // A second SenderApplication with its own freshly built component gets a new
        // DataCollector. The stored passphrase must be unchanged, and the sample added through the
        // first collector must still be readable.
        DaggerApplicationComponent.builder().application(app).build().inject(newProcess)
        val second = dataCollectorOf(newProcess)

        assertEquals(stored, prefs.getString("HERETracker", null))
        assertEquals(listOf(sample(1_000, latitude = 52.5)), onWorker { second.collectData() })
    }

    @Test
    fun putsBackOnlyTheNewest120() {
        val collector = dataCollectorOf(app)
        // From 150 shuffled samples only the newest 120 are kept: timestamps 150 down to 31, since
        // 150 − 120 + 1 = 31, in newest-first order whatever the input order.
        onWorker { collector.addCollectedDataBack((1..150L).map { sample(it) }.shuffled()) }
        val kept = onWorker { collector.collectData() }
        assertEquals((150L downTo 31L).toList(), kept.map { it.timestamp })
    }

    @Test
    fun newestPositionedSampleSurvivesABatchWithoutPosition() {
        val collector = dataCollectorOf(app)
        // Sample 3 has no position, so the newest positioned sample is 2. A later batch of 4 and
        // 5, also without positions, must leave it at 2.
        onWorker { listOf(sample(1, 1.0), sample(2, 2.0), sample(3)).forEach(collector::add) }
        onWorker { collector.collectData() }
        assertEquals(sample(2, 2.0), collector.lastRetrievedDataWithGps)

        onWorker { listOf(sample(4), sample(5)).forEach(collector::add) }
        onWorker { collector.collectData() }
        assertEquals(sample(2, 2.0), collector.lastRetrievedDataWithGps)
    }

    @Test
    fun convertersReadBackEmptyAndNullColumns() {
        val collector = dataCollectorOf(app)
        val empty = SampleData(1, Scan(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null),
                Payload(null), SystemReported(null, null, null, null))
        val absent = SampleData(2, null, null, null)
        onWorker { collector.add(empty); collector.add(absent) }

        // The Scan built with empty lists must read back equal to Scan(), and the sample with all
        // parts null must read back with them null. The sample with timestamp 2 comes first
        // because it is newest.
        assertEquals(listOf(absent, SampleData(1, Scan(), Payload(null), SystemReported(null, null, null, null))),
                onWorker { collector.collectData() })
    }

    /**
     * Each call builds a fresh service without creating it, injects it from the given application,
     * and returns its collector field.
     */
    private fun dataCollectorOf(application: SenderApplication): DataCollector {
        val service = Robolectric.buildService(PositioningDataService::class.java).get()
        application.androidInjector().inject(service)
        return service.mDataCollector
    }

    /** Room refuses queries on the main thread; the service runs them on its own threads. */
    private fun <T> onWorker(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            // get blocks until the block finishes and rethrows its failure wrapped in an
            // ExecutionException. Shutdown in finally releases the thread either way.
            return executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Every scan entry carries the timestamp as a string, so samples with different timestamps
     * differ. A position, timed at the same timestamp, is added only when a latitude is given.
     */
    private fun sample(timestamp: Long, latitude: Double? = null) = SampleData(timestamp,
            Scan(listOf(CellScanResult(CellScanResult.Type.GSM, "$timestamp", 262, 1, 4_711, null, 17)),
                    listOf(CellScanResult(CellScanResult.Type.LTE, "$timestamp", 262, 2, null, 12, 1_234_567)),
                    listOf(CellScanResult(CellScanResult.Type.UMTS, "$timestamp", 262, 3, 4_712, null, 65_536)),
                    listOf(WlanScanResult("$timestamp", "00:11:22:33:44:55", -48)),
                    listOf(BleScanResult("$timestamp", "66:77:88:99:AA:BB", -71)),
                    latitude?.let { Position(timestamp, it, 13.4, 34.0, 8.5, satelliteCount = 9) }),
            Payload(RefAppData("tracker", batteryState = BatteryState(81, true, 24.5))),
            SystemReported("+4930123", ClientInformation("tracker", "1.4.5", "maker", "model", "android", "15"),
                    ReportedSensorData(true, 81), "continuous"))
}
