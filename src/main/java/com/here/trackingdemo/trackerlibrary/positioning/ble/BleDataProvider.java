/*
 * Collects one BLE scan per getScan call. It builds a BleScanFetcher over the adapter, blocks for
 * up to the timeout from BleTimeoutUseCase, and packs the returned beacon results into a Scan.
 * Before packing, the results pass through MergeScanResultsHelper together with a start time and
 * the boot time, both taken from ScanResultTimeUseCase. An empty result gives null rather than an
 * empty Scan.
 */
package com.here.trackingdemo.trackerlibrary.positioning.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.trackerlibrary.positioning.helper.MergeScanResultsHelper;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.BleTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.ScanResultTimeUseCase;
import com.here.trackingdemo.trackerlibrary.providers.DataProvider;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;

import java.util.List;

/**
 * This class is responsible for collecting BLE data.
 */
public class BleDataProvider extends DataProvider {
    private static final String LOG_TAG = "BleDataProvider";

    /**
     * Supplies both time references passed to the merge step: the start time taken before scanning
     * and the boot time read after it.
     */
    private final ScanResultTimeUseCase mScanResultTimeUseCase;

    private final BluetoothAdapter mBluetoothAdapter;

    /**
     * Supplies the maximum number of seconds each getScan call blocks.
     */
    private final BleTimeoutUseCase mBleTimeoutUseCase;

    private final Context mContext;

    public BleDataProvider(final Context context,
                           final BluetoothAdapter bluetoothAdapter,
                           final BleTimeoutUseCase bleTimeoutUseCase,
                           final ScanResultTimeUseCase scanResultTimeUseCase) {
        mContext = context;
        mBluetoothAdapter = bluetoothAdapter;
        mBleTimeoutUseCase = bleTimeoutUseCase;
        mScanResultTimeUseCase = scanResultTimeUseCase;
    }

    /**
     * The boot time is read here, after the blocking scan has finished, while the start time was
     * fixed before it began.
     */
    private Scan createScan(final List<ScanResult> bleScanResults, final long startTimeInMillis) {
        Scan scan = new Scan();

        scan.setBleScanResults(
                MergeScanResultsHelper.filterAndMergeBleScanResults(
                        bleScanResults, startTimeInMillis, mScanResultTimeUseCase.getBootTimeInMillis()));

        return scan;
    }

    private void showNotification(final String message) {
        SettingsUtils.showNotificationOnMainThread(mContext, LOG_TAG, message);
    }

    @Override
    public Scan getScan() {
        Log.v(LOG_TAG, "Getting BLE scan");

        // A new fetcher is made per call, and it creates its own callback and latch, so no scan
        // state carries over between calls.
        final BleScanFetcher bleScanFetcher = new BleScanFetcher(mBluetoothAdapter);
        final int timeOutInSeconds = mBleTimeoutUseCase.timeoutInSeconds();
        // Captured before the blocking call, so the start time refers to when getScan began and
        // not to when scanning ended.
        final long startTimeInMillis = mScanResultTimeUseCase.getTenSecondsAgoInMillis();

        final List<ScanResult> bleScanResults =
                bleScanFetcher.fetchBleScanSynchronously(timeOutInSeconds);

        // The fetcher also returns an empty list when the LE scanner is null, Bluetooth is off, or
        // getBluetoothLeScanner throws SecurityException, so all of those end here as null too.
        if (bleScanResults.isEmpty()) {
            Log.v(LOG_TAG, "No scan results");

            return null;
        }

        return createScan(bleScanResults, startTimeInMillis);
    }
}
