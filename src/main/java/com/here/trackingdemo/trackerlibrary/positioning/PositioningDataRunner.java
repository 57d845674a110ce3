/*
 * Periodically gathers one positioning sample and hands it to the DataCollector. A runnable on the
 * given Handler first reschedules itself. If permissions are granted, it then builds a SampleData
 * from the optional battery provider and from a scan run in parallel on the ForkJoinPool over the
 * provider set. It stamps the sample with flight or normal mode and client information, and adds
 * it to the collector. When distance checking is on, the new position is compared with the
 * collector's last GPS sample, and the listener is notified once the configured distance is
 * reached. startOrRefreshPolling starts or restarts the cycle; onDestroy stops it, stops the
 * providers and posts a collector reset.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.google.gson.Gson;
import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.ClientInformation;
import com.here.trackingdemo.network.models.Position;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.providers.BatteryStatusProvider;
import com.here.trackingdemo.trackerlibrary.providers.DataProvider;
import com.here.trackingdemo.trackerlibrary.utils.AppVersionUtils;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ForkJoinPool;

/**
 * This class is responsible for executing the data collecting runnable every x seconds and passing
 * it to the Data Collector, which will save it for later sending to the backend.
 */
public class PositioningDataRunner {
    private static final String LOG_TAG = PositioningDataRunner.class.getSimpleName();
    /**
     * A set, so adding the same provider twice keeps one entry; iteration works on a snapshot, so
     * providers added or cleared during a loop cause no ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<DataProvider> mProviders = new CopyOnWriteArraySet<>();
    private static final String PLATFORM = "android";
    private final Context mContext;
    private final Handler mHandler;
    private final DataCollector mDataCollector;
    private final ForkJoinPool mForkJoinPool;
    private final DistanceChangeListener mDistanceChangeListener;
    private BatteryStatusProvider mBatteryStatusProvider;
    /**
     * Read at every reschedule, so a value from setCheckInterval applies from the next post on;
     * for example 30 gives a 30000 ms delay.
     */
    private int mIntervalInSeconds = 30;
    private boolean mConsiderDistance;
    /**
     * Threshold in metres, because it is compared with Location.distanceTo, which returns metres.
     */
    private int mDistance;

    public interface DistanceChangeListener {
        void onDistanceCovered();
    }

    public PositioningDataRunner(
        Context context,
        Handler handler,
        DataCollector dataCollector,
        DistanceChangeListener distanceChangeListener,
        ForkJoinPool forkJoinPool
    ) {
        mContext = context;
        mHandler = handler;
        mDataCollector = dataCollector;
        mDistanceChangeListener = distanceChangeListener;
        mForkJoinPool = forkJoinPool;
    }

    private static final long SECONDS_TO_MILLISECONDS = 1000;
    private final Gson mGson = new Gson();
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(LOG_TAG, "Executing positioning data service with an interval: "
                    + mIntervalInSeconds + "s");

            // The next run is posted before any work, so a missing permission or a caught
            // SecurityException never ends the polling cycle.
            mHandler.postDelayed(mRunnable, SECONDS_TO_MILLISECONDS * mIntervalInSeconds);
            try {
                // Without all permissions, this run collects nothing, but polling continues.
                if (PermissionHandlerKt.hasAllRequiredPermissions(mContext)) {
                    SampleData sampleData = collectProvidersData();
                    addDataToCollector(sampleData);
                }
            } catch (SecurityException exception) {
                // The next run was already posted above, so after this toast and log entry
                // collection is attempted again one interval later.
                Toast.makeText(
                    mContext,
                    R.string.permission_toast_missing_permission,
                    Toast.LENGTH_LONG
                ).show();
                Log.e(
                    LOG_TAG,
                    "SecurityException while collecting data: ",
                    exception
                );
            }
        }
    };

    /**
     * Posted from onDestroy rather than run directly, so the reset runs on the handler thread
     * after messages already queued there.
     */
    private final Runnable mDeleteDataRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(LOG_TAG, "Executing data deletion");
            mDataCollector.reset();
        }
    };

    public void addDataProvider(DataProvider dataProvider) {
        Log.d(LOG_TAG, "Adding data provider: " + dataProvider.getClass().getSimpleName());
        mProviders.add(dataProvider);
    }

    private void addDataToCollector(SampleData sampleData) {
        // Null means there was no battery provider and the scan held nothing, so the user is
        // notified instead of anything being stored.
        if (sampleData == null) {
            String reason = mContext.getString(R.string.data_collection_nothing_to_send);
            SettingsUtils.showNotificationOnMainThread(mContext, LOG_TAG, reason);
        } else {
            mDataCollector.add(sampleData);
            SampleData lastRetrievedData = mDataCollector.getLastRetrievedDataWithGps();
            // The distance check needs both the setting and a previous sample from the collector;
            // the first sample after a refresh has no reference point.
            if (mConsiderDistance && lastRetrievedData != null) {
                handleDistance(sampleData, lastRetrievedData);
            }
            String sampleDataJson = mGson.toJson(sampleData);
            Log.d(LOG_TAG, "Cache data: " + sampleDataJson);
            Log.toCache(sampleDataJson);
        }
    }

    private void addClientInformation(SampleData sampleData) {
        if (sampleData != null) {
            sampleData.setClientInformation(
                new ClientInformation(
                    mContext.getString(R.string.app_name),
                    AppVersionUtils.getAppVersion(mContext),
                    Build.MANUFACTURER,
                    Build.MODEL,
                    PLATFORM,
                    Build.DISPLAY
                )
            );
        }
    }

    /**
     * Builds a Location with only latitude, longitude and altitude; a null result when the scan or
     * position is missing makes the distance check fail.
     */
    private Location getLocationFromSampleData(SampleData sampleData) {
        Scan scan = sampleData.getScan();
        if (scan == null) {
            return null;
        }

        Position position = scan.getPosition();
        if (position == null) {
            return null;
        }

        Location location = new Location("");
        location.setLatitude(position.getLatitude());
        location.setLongitude(position.getLongitude());
        location.setAltitude(position.getAltitude());
        return location;
    }

    /**
     * A sample is created when a battery provider is set, or when the scan reports at least one
     * result; otherwise null is returned. When the battery provider exists, the scan is attached
     * even if it is empty.
     */
    private SampleData collectProvidersData() {
        SampleData sampleData = null;

        if (mBatteryStatusProvider != null) {
            sampleData = new SampleData();
            sampleData.setReportedSensorData(mBatteryStatusProvider.getReportedSensorData());
        }

        Scan scan = getScansInParallelSynchronously(mProviders);
        if (sampleData == null && scan.hasAtLeastSingleScan()) {
            sampleData = new SampleData();
        }

        if (sampleData != null) {
            sampleData.setScan(scan);
            if (isAirplaneModeOn()) {
                Log.d(LOG_TAG, "Airplane mode is ON -> Set mode to flight");
                sampleData.setMode(mContext.getString(R.string.flight_mode));
            } else {
                Log.d(LOG_TAG, "Airplane mode is OFF -> Set mode to normal");
                sampleData.setMode(mContext.getString(R.string.normal_mode));
            }
        }

        // addClientInformation ignores null, so this is safe when nothing was collected.
        addClientInformation(sampleData);

        return sampleData;
    }

    public Runnable getRunnable() {
        return mRunnable;
    }

    private void handleDistance(SampleData currentSampleData, SampleData lastRetrievedData) {
        Location lastLocationWithGps = getLocationFromSampleData(lastRetrievedData);
        Location currentLocationWithGps = getLocationFromSampleData(currentSampleData);
        if (isDistanceSufficientForReport(lastLocationWithGps, currentLocationWithGps)) {
            mDistanceChangeListener.onDistanceCovered();
        }
    }

    private boolean isAirplaneModeOn() {
        // Reads the global setting with a default of 0; any non-zero value counts as airplane
        // mode.
        return Settings.Global.getInt(
            mContext.getContentResolver(),
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) != 0;
    }

    private boolean isDistanceSufficientForReport(
        Location lastState,
        Location state
    ) {
        // Both locations must exist. With mDistance 100, a gap of 99.5 m gives false and a gap of
        // 100 m gives true.
        return lastState != null && state != null && lastState.distanceTo(state) >= mDistance;
    }

    /**
     * Order matters: the pool stops taking tasks, the pending run is removed, each provider is
     * stopped, and only then is the collector reset posted.
     */
    public void onDestroy() {
        Log.d(LOG_TAG, "Shutting down Positioning Runner");
        mForkJoinPool.shutdown();
        mHandler.removeCallbacks(mRunnable);
        removeAllProviders();
        mHandler.post(mDeleteDataRunnable);
    }

    /**
     * An empty set returns an empty Scan without touching the pool; otherwise invoke blocks the
     * calling handler thread until RecursiveScanTask finishes.
     */
    private Scan getScansInParallelSynchronously(Set<DataProvider> dataProviders) {
        if (dataProviders.isEmpty()) {
            return new Scan();
        }

        return mForkJoinPool.invoke(new RecursiveScanTask(dataProviders));
    }

    public void removeAllProviders() {
        // Each provider is stopped before the set is cleared, so none keeps running after it is
        // dropped.
        for (DataProvider dataProvider : mProviders) {
            dataProvider.stop();
        }
        mProviders.clear();
    }

    public void setBatteryStatusProvider(BatteryStatusProvider batteryStatusProvider) {
        mBatteryStatusProvider = batteryStatusProvider;
    }

    /**
     * A value of 0 makes the runnable repost itself with no delay.
     */
    public void setCheckInterval(int seconds) {
        mIntervalInSeconds = seconds;
    }

    /**
     * The distance is kept even when considerDistance is false, but it is only used while the flag
     * is true.
     */
    public void setConsiderDistance(boolean considerDistance, int distance) {
        mConsiderDistance = considerDistance;
        mDistance = distance;
    }

    /**
     * Remove all already-posted runnable from the handler (in case we had set some before)
     * and then just post the runnable that executes the data collection, which in turn will
     * schedule itself after the period specified by the interval set by the setCheckInterval
     * method.
     */
    public void startOrRefreshPolling() {
        mHandler.removeCallbacks(mRunnable);
        // Clearing the reference sample stops the first run after a restart from measuring
        // distance against a location taken before it.
        mDataCollector.clearLastRetrievedDataWithGps();
        mHandler.post(mRunnable);
    }
}
