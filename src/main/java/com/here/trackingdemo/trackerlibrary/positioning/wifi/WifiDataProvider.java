/*
 * Produces one Wi-Fi Scan per getScan call. It checks location permission, records a cutoff ten
 * seconds in the past, then hands a fresh WifiScanFetcher the shared receiver and the configured
 * timeout to run a blocking scan. The raw results, the cutoff and the boot time go to
 * MergeScanResultsHelper, whose filtered and merged list is capped at MAX_NUMBER_OF_SAMPLES and
 * stored in the Scan. Once permission has passed, a notification summarising the outcome is posted
 * on the main thread.
 */
package com.here.trackingdemo.trackerlibrary.positioning.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.network.models.WlanScanResult;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.positioning.helper.MergeScanResultsHelper;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.ScanResultTimeUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.WifiTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.providers.DataProvider;
import com.here.trackingdemo.trackerlibrary.usecase.LocationPermissionUseCase;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;

import java.util.List;

public class WifiDataProvider extends DataProvider {
    private static final String LOG_TAG = "WifiDataProvider";

    /**
     * Upper bound on WLAN entries per Scan; longer merged lists are cut to their first 128.
     */
    public static final int MAX_NUMBER_OF_SAMPLES = 128;

    private final WifiManager mManager;
    private final LocationPermissionUseCase mLocationPermissionUseCase;
    private final CommandBroadcastReceiver mWifiReceiver;
    private final WifiTimeoutUseCase mWifiTimeoutUseCase;
    private final ScanResultTimeUseCase mScanResultTimeUseCase;
    private final Context mContext;

    public WifiDataProvider(
            Context context,
            WifiManager manager,
            LocationPermissionUseCase locationPermissionUseCase,
            CommandBroadcastReceiver wifiReceiver,
            WifiTimeoutUseCase wifiTimeoutUseCase,
            ScanResultTimeUseCase scanResultTimeUseCase
    ) {
        // Keeps the application context, so the provider holds no activity while it registers
        // receivers and reads strings for its whole life.
        mContext = context.getApplicationContext();
        mManager = manager;
        mLocationPermissionUseCase = locationPermissionUseCase;
        mWifiReceiver = wifiReceiver;
        mWifiTimeoutUseCase = wifiTimeoutUseCase;
        mScanResultTimeUseCase = scanResultTimeUseCase;
    }

    @Override
    public Scan getScan() {
        Log.d(LOG_TAG, "getScan() for wifi");

        boolean hasPermission = mLocationPermissionUseCase.isLocationPermissionGranted();
        // Without permission it returns null at once, with no scan and no notification.
        if (!hasPermission) {
            Log.d(LOG_TAG, "No location permission");
            return null;
        }

        //Timestamp for filtering out scans made before this point in time (minus 10 seconds)
        long scanTimeStampEpochMs = mScanResultTimeUseCase.getTenSecondsAgoInMillis();
        // Read fresh on each call; the fetcher waits at most this many seconds for the results
        // broadcast.
        int timeoutSeconds = mWifiTimeoutUseCase.timeoutInSeconds();
        // A new fetcher per call re-points the shared receiver's command at that fetcher; the call
        // blocks until results arrive, the timeout passes or startScan fails, and gives null when
        // no results broadcast was handled.
        List<ScanResult> results = new WifiScanFetcher(mContext, mManager, mWifiReceiver).fetchWifiScanSynchronously(timeoutSeconds);

        Scan scan = null;
        final String notificationText;

        // Null results leave scan null, so the caller gets null while the user still sees the
        // no-results notification.
        if (results == null) {
            Log.d(LOG_TAG, "scanResults is null");
            notificationText = mContext.getString(R.string.data_collection_wifi_no_results);
        } else {
            scan = new Scan();

            List<WlanScanResult> scanResults = MergeScanResultsHelper.filterAndMergeWifiScanResults(results, scanTimeStampEpochMs, mScanResultTimeUseCase.getBootTimeInMillis());
            // subList is a view on the merged list; e.g. 200 merged entries keep indexes 0 to 127.
            scanResults = scanResults.size() > MAX_NUMBER_OF_SAMPLES ? scanResults.subList(0, MAX_NUMBER_OF_SAMPLES) : scanResults;
            scan.setWlanScanResults(scanResults);

            Log.d(LOG_TAG, "getScan(): Returning scan results");
            List<WlanScanResult> scanDebugResults = scan.getWlanScanResults();
            // Uses the stored list's toString in the notification, falling back to the no-results
            // text if getWlanScanResults gives null.
            notificationText = scanDebugResults == null ? mContext.getString(R.string.data_collection_wifi_no_results) : String.format(mContext.getString(R.string.data_collection_wifi_with_results), scanDebugResults.toString());
        }

        // Reached in both branches above, so every call that passed the permission check posts a
        // notification.
        SettingsUtils.showNotificationOnMainThread(mContext, LOG_TAG, notificationText);
        return scan;
    }
}
