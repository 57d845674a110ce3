/*
 * Tests that MergeScanResultsHelper merges WiFi results per BSSID and BLE results per device into
 * one result carrying the mean signal and mean time. Results older than the limit, and BLE results
 * without a device, are dropped. Result times are given relative to boot and turned into UTC by
 * adding BOOT_MS. WiFi timestamps are in microseconds and BLE timestamps in nanoseconds, so the
 * helpers scale milliseconds by 1000 and 1_000_000.
 */
package com.here.trackingdemo.trackerlibrary.positioning.helper;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;

import com.here.trackingdemo.network.models.BleScanResult;
import com.here.trackingdemo.network.models.WlanScanResult;
import com.here.trackingdemo.trackerlibrary.positioning.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;
import java.util.List;

/**
 * Scan results of one device are merged into their mean, results older than the limit dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class MergeScanResultsHelperTest {

    /**
     * Boot time in epoch milliseconds, with the limit 10 s later. Results mapping before LIMIT_MS
     * are dropped, and one exactly at it is kept.
     */
    private static final long BOOT_MS = 1_700_000_000_000L;
    private static final long LIMIT_MS = BOOT_MS + 10_000;

    private static android.net.wifi.ScanResult wifi(String bssid, int level, long sinceBootMs) {
        android.net.wifi.ScanResult result = ShadowScanResult.newInstance("ssid", bssid, "",
                level, 2412);
        // ScanResult.timestamp counts microseconds since boot, hence the factor of 1000.
        result.timestamp = sinceBootMs * 1000;
        return result;
    }

    private static ScanResult ble(String mac, int rssi, long sinceBootMs) {
        return new ScanResult(mac == null ? null
                : BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), null, rssi,
                sinceBootMs * 1_000_000);
    }

    @Test
    public void wifiResultsOfOneBssidAreAveragedAndOldOnesDropped() {
        // The two results for BSSID 01 at 20000 and 20002 ms, with levels -50 and -53, merge into
        // one result at 20001 ms with level -51. BSSID 02 at 9999 ms falls before the limit and is
        // dropped.
        List<WlanScanResult> merged = MergeScanResultsHelper.filterAndMergeWifiScanResults(
                Arrays.asList(wifi("00:00:00:00:00:01", -50, 20_000),
                        wifi("00:00:00:00:00:01", -53, 20_002),
                        wifi("00:00:00:00:00:02", -40, 9_999)),
                LIMIT_MS, BOOT_MS);

        assertEquals(Arrays.asList(new WlanScanResult(TimeUtils.toUtcTime(BOOT_MS + 20_001),
                "00:00:00:00:00:01", -51)), merged);
    }

    @Test
    public void bleResultsOfOneDeviceAreAveragedAndThoseWithoutDeviceDropped() {
        // The results at 10000 and 10010 ms, with RSSI -70 and -80, merge into one result at 10005
        // with -75. The one at 10000 sits exactly on the limit and still counts. The result with
        // no device, and the device 02 result at 5000, are dropped.
        List<BleScanResult> merged = MergeScanResultsHelper.filterAndMergeBleScanResults(
                Arrays.asList(ble("AA:BB:CC:DD:EE:01", -70, 10_000),
                        ble("AA:BB:CC:DD:EE:01", -80, 10_010),
                        ble(null, -60, 20_000),
                        ble("AA:BB:CC:DD:EE:02", -60, 5_000)),
                LIMIT_MS, BOOT_MS);

        assertEquals(Arrays.asList(new BleScanResult(TimeUtils.toUtcTime(BOOT_MS + 10_005),
                "AA:BB:CC:DD:EE:01", -75)), merged);
    }
}
