/*
 * Tests BleValidator.bleDeviceType on fixed advertisement payloads and checks which scan results
 * BleScanCallback keeps. Payloads are built into ScanResults through ScanRecord.parseFromBytes
 * with one fixed device address.
 */
package com.here.trackingdemo.trackerlibrary.positioning.ble;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which advertisements count as beacons, and which scan results the scan keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class BleValidationTest {

    /**
     * Fixed advertisement payloads. The test expects IBEACON and EDDYSTONE to be recognised and
     * OTHER and TRUNCATED to be unknown.
     */
    private static final byte[] IBEACON = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02,
            0x15, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 0, 1, 0, 2, (byte) 0xC5};
    private static final byte[] EDDYSTONE = {0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xAA,
            (byte) 0xFE, 0x06, 0x16, (byte) 0xAA, (byte) 0xFE, 0x00, (byte) 0xEE, 0x01};
    // Apple manufacturer data that is not an iBeacon advertisement.
    private static final byte[] OTHER = {0x02, 0x01, 0x06, 0x05, (byte) 0xFF, 0x4C, 0x00, 0x10,
            0x05};
    /**
     * Holds only the first seven bytes of IBEACON, so it starts the same way but is cut short.
     */
    private static final byte[] TRUNCATED = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00};

    @Test
    public void recognisesIBeaconAndEddystoneOnly() {
        assertEquals(BleDeviceType.IBEACON, BleValidator.bleDeviceType(IBEACON));
        assertEquals(BleDeviceType.EDDYSTONE, BleValidator.bleDeviceType(EDDYSTONE));
        assertEquals(BleDeviceType.UNKNOWN, BleValidator.bleDeviceType(OTHER));
        assertEquals(BleDeviceType.UNKNOWN, BleValidator.bleDeviceType(TRUNCATED));
        // A null payload gives UNKNOWN rather than throwing.
        assertEquals(BleDeviceType.UNKNOWN, BleValidator.bleDeviceType(null));
    }

    @Test
    public void scanKeepsBeaconsWithPlausibleSignalOnly() {
        BleScanCallback callback = new BleScanCallback();
        // Of the four results, only the iBeacon at -70 is kept. The iBeacon with a positive RSSI
        // of 3 is dropped, the non-beacon is dropped, and the Eddystone delivered with
        // CALLBACK_TYPE_FIRST_MATCH is not kept either.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(IBEACON, -70));
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(IBEACON, 3));
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(OTHER, -60));
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_FIRST_MATCH, result(EDDYSTONE, -60));

        assertEquals(1, callback.getScanResults().size());
        assertEquals(-70, callback.getScanResults().get(0).getRssi());
    }

    /**
     * Every result uses the same device address and a timestamp of 0; only the payload and the
     * RSSI differ.
     */
    private static ScanResult result(byte[] advertisement, int rssi) {
        return new ScanResult(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"),
                ScanRecord.parseFromBytes(advertisement), rssi, 0);
    }
}
