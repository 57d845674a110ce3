package com.here.trackingdemo.trackerlibrary.positioning.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.here.trackingdemo.logger.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This class is responsible for providing ScanCallback implementation and limiting number of
 * scanned devices to a fixed maximum.
 */
class BleScanCallback extends ScanCallback {
    /**
     * This tag is built from the ScanCallback class name, not from this subclass.
     */
    private static final String LOG_TAG = ScanCallback.class.getSimpleName();
    /**
     * Cap on accepted beacons per scan. It also sets the latch size, so reaching it releases the
     * waiting thread before the timeout.
     */
    private static final int MAXIMUM_NUMBER_OF_SAMPLES = 100;
    /**
     * Results with an RSSI above this value are discarded as invalid readings.
     */
    private static final int MAXIMUM_THRESHOLD_FOR_BLE_SIGNAL_STRENGTH = 0;

    private final List<ScanResult> mBleScanResults = new ArrayList<>();
    /**
     * One count per accepted beacon. The latch reaches zero after MAXIMUM_NUMBER_OF_SAMPLES
     * accepted results or after a scan failure.
     */
    private final CountDownLatch mScanCountDownLatch = new CountDownLatch(MAXIMUM_NUMBER_OF_SAMPLES);

    public BleScanCallback() {}

    /**
     * A record without a ScanRecord is never a beacon. Only the EDDYSTONE and IBEACON types count.
     */
    private boolean isBeacon(final ScanResult scanResult) {
        ScanRecord scanRecord = scanResult.getScanRecord();

        if (scanRecord == null) {
            return false;
        }

        BleDeviceType bleDeviceType = BleValidator.bleDeviceType(scanResult.getScanRecord().getBytes());

        return bleDeviceType == BleDeviceType.EDDYSTONE
                || bleDeviceType == BleDeviceType.IBEACON;
    }

    /**
     * Helper method. Causes the current thread to wait until the latch has counted down to 0, unless
     * the thread is interrupted, or the specified waiting time elapses. The countdown is based on
     * received BLE scan results.
     *
     * @param timeoutInSeconds the maximum time to wait in seconds.
     */
    public void awaitForScanToFinish(final int timeoutInSeconds) {
        try {
            // The return value is ignored, so timing out and collecting the full quota look the
            // same to the caller.
            mScanCountDownLatch.await(timeoutInSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.ex(LOG_TAG, "Count down latch, interrupted exception", e);

            // Restores the interrupt flag so code further up the call stack still sees the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Method returns scan results.
     *
     * @return List of scanned BLE beacons.
     */
    public List<ScanResult> getScanResults() {
        // Returns the live internal list, not a copy.
        return mBleScanResults;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScanFailed(int errorCode) {
        Log.e(LOG_TAG, "BLE scan failed with code " + errorCode);

        /*
         * Count the latch all the way down so the waiting thread is released.
         */
        for (int i = 0; i < MAXIMUM_NUMBER_OF_SAMPLES; i++) {
            mScanCountDownLatch.countDown();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScanResult(int callbackType, ScanResult scanResult) {
        // Filters run in this order: signal strength first, then beacon type, then quota.
        if (scanResult.getRssi() > MAXIMUM_THRESHOLD_FOR_BLE_SIGNAL_STRENGTH) {
            Log.d(LOG_TAG, "Ble sample received with invalid signal strength value");
            return;
        }

        if (!isBeacon(scanResult)) {
            Log.d(LOG_TAG, "Scanned device is not a beacon.");
            return;
        }

        Log.d(LOG_TAG, "Scanned device is a beacon.");

        // Only CALLBACK_TYPE_ALL_MATCHES results are stored. The count check stops the list from
        // growing past MAXIMUM_NUMBER_OF_SAMPLES once the latch is at zero.
        if (callbackType == ScanSettings.CALLBACK_TYPE_ALL_MATCHES && mScanCountDownLatch.getCount() > 0) {
            mBleScanResults.add(scanResult);

            mScanCountDownLatch.countDown();
        }
    }
}
