package com.here.trackingdemo.trackerlibrary.positioning.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.here.trackingdemo.logger.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for scanning and fetching BLE devices.
 */
class BleScanFetcher {
    private static final String LOG_TAG = "BleScanFetcher";

    private final BluetoothAdapter mBluetoothAdapter;

    private final ScanSettings mSettings;

    /**
     * Creates a fetcher for the given adapter.
     *
     * @param bluetoothAdapter Bluetooth adapter.
     */
    public BleScanFetcher(final BluetoothAdapter bluetoothAdapter) {
        mBluetoothAdapter = bluetoothAdapter;

        // Low-power scan mode, shared by every scan this fetcher starts.
        mSettings = (new ScanSettings.Builder()).setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
    }

    /**
     * Both the enabled flag and STATE_ON must hold, so transitional adapter states count as
     * disabled.
     */
    private boolean isBluetoothEnabled() {
        if (!mBluetoothAdapter.isEnabled() || mBluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            Log.v(LOG_TAG, "Bluetooth is disabled");

            return false;
        }

        return true;
    }

    /**
     * The method is responsible for scanning and fetching BLE devices.
     *
     * @param bleScanTimeoutInSeconds Ble scan timeout in seconds.
     * @return List of scanned BLE devices.
     */
    public List<ScanResult> fetchBleScanSynchronously(final int bleScanTimeoutInSeconds) {
        Log.d(LOG_TAG, "Start BLE scanning. Timeout (sec): " + bleScanTimeoutInSeconds);

        final BluetoothLeScanner bluetoothLeScanner;

        try {
            bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        } catch (final SecurityException e) {
            Log.d(LOG_TAG, "security exception " + e.getMessage());

            // Missing permission gives an empty result instead of propagating the exception.
            return new ArrayList<>();
        }

        // The scanner is checked for null before the adapter state. Either failure returns an
        // empty list without starting a scan.
        if (bluetoothLeScanner == null || !isBluetoothEnabled()) {
            return new ArrayList<>();
        }

        final BleScanCallback bleScanCallback = new BleScanCallback();

        // An empty filter list means every advertising device is reported. Beacon filtering
        // happens in the callback.
        bluetoothLeScanner.startScan(new ArrayList<ScanFilter>(), mSettings, bleScanCallback);

        bleScanCallback.awaitForScanToFinish(bleScanTimeoutInSeconds);

        if (isBluetoothEnabled()) {
            // Stop the scan only while Bluetooth is still enabled.
            bluetoothLeScanner.stopScan(bleScanCallback);
        }

        // The copy separates the returned list from the list the callback keeps writing to.
        return new ArrayList<>(bleScanCallback.getScanResults());
    }
}
