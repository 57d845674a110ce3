/*
 * Turns asynchronous GPS updates into one blocking call. fetchLocationSynchronously registers this
 * object as a listener on the GPS provider, then waits on a latch that each onLocationChanged call
 * counts down from 4. The wait ends after four callbacks or after the timeout; updates are then
 * removed and the last location received is returned, which may be null. Callbacks are delivered
 * through the main looper or main executor, so the blocking call must run on another thread. On
 * the main thread the callbacks could not run, and the wait would just time out.
 */
package com.here.trackingdemo.trackerlibrary.positioning.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocationFetcher implements LocationListener {

    private static final String LOG_TAG = LocationFetcher.class.getSimpleName();

    /**
     * Start count of the latch: the number of updates, null ones included, to wait for before
     * returning early.
     */
    private static final int NUMBER_OF_LOCATIONS_TO_FETCH = 4;
    private static final int GPS_PROVIDER_FETCH_TIMEOUT_SECONDS = 30;

    /**
     * Minimum interval of 1000 ms between updates. With MIN_DISTANCE at 0, lack of movement does
     * not hold updates back.
     */
    private static final int MIN_TIME = (int) TimeUnit.SECONDS.toMillis(1);
    private static final int MIN_DISTANCE = 0;

    private final Context mContext;
    private final CountDownLatch mCountDownLatch;
    private final LocationManager mLocationManager;
    /**
     * The most recent location counted before the latch reached zero; each counted callback
     * overwrites it, including null ones.
     */
    private Location mLocation;

    public LocationFetcher(Context context, LocationManager locationManager) {
        this.mContext = context;
        // The latch is never reset, so an instance serves one fetch. After four updates, a second
        // call would find the count at zero and return without waiting.
        this.mCountDownLatch = new CountDownLatch(NUMBER_OF_LOCATIONS_TO_FETCH);
        this.mLocationManager = locationManager;
    }

    private void showNotification(String message) {
        SettingsUtils.showNotificationOnMainThread(mContext.getApplicationContext(),
                LOG_TAG,
                message);
    }


    /**
     * Requests location updates through a LocationRequest (API 31 and above).
     */
    @SuppressLint("MissingPermission")
    private void useHighQualityPosition() {

        LocationRequest locationRequest = new LocationRequest.Builder(MIN_TIME)
                .setQuality(LocationRequest.QUALITY_HIGH_ACCURACY).setMinUpdateDistanceMeters(MIN_DISTANCE)
                .build();

        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                locationRequest,
                mContext.getMainExecutor(),
                this);
    }

    /**
     * The wait below is bounded by timeoutInSeconds.
     */
    public Location fetchLocationSynchronously(int timeoutInSeconds){
        // When the device has no GPS provider, this returns null before any listener is
        // registered, so no removeUpdates is needed on this path.
        if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) == null) {
            Log.d(LOG_TAG, "GPS Provider not available");
            return null;
        }
        else {
            try {
                Log.d(LOG_TAG, "Requesting GPS " + NUMBER_OF_LOCATIONS_TO_FETCH + " location updates. Timeout (sec): " + timeoutInSeconds);
                // From API 31 a LocationRequest with high-accuracy quality is used. Older levels
                // use the time-and-distance overload with the main looper.
                if (Build.VERSION.SDK_INT >= 31) {
                    useHighQualityPosition();
                } else{
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME,
                            MIN_DISTANCE,
                            this,
                            Looper.getMainLooper());
                }
            } catch (SecurityException ex) {
                // A missing permission is only logged. Execution still falls through to the wait,
                // which then lasts the full timeout because no updates arrive.
                Log.ex(LOG_TAG, "Requesting single update failed", ex);
            }
        }
        boolean success = false;
        try {
            Log.d(LOG_TAG, "Waiting for count down latch");
            // await returns true only when the count reached zero before the timeout. False means
            // fewer than four updates arrived, and mLocation holds the last of them or null.
            if (mCountDownLatch.await(timeoutInSeconds, TimeUnit.SECONDS)) {
                success = true;
            }
        } catch (InterruptedException ex) {
            Log.ex(LOG_TAG, "Count down latch, interrupted exception", ex);
            // Keeps the interrupt visible to the caller.
            Thread.currentThread().interrupt();
        }
        // Runs after the wait on every path that gets here, including timeout and interrupt, so
        // the listener stops receiving updates.
        mLocationManager.removeUpdates(this);
        if (!success) {
            Log.d(LOG_TAG, "Count down latch timed out");
        }
        return mLocation;
    }

    @Override
    public void onLocationChanged(final Location location) {

        // Updates arriving after the fourth are only logged, so they never replace mLocation.
        if (mCountDownLatch.getCount() <= 0) {
            Log.d(LOG_TAG, "onLocationChanged called with count down latch count " + mCountDownLatch.getCount());
        }
        else {
            if (location == null) {
                Log.d(LOG_TAG, "Single update listener, location null");
            }
            else {
                Log.d(LOG_TAG, "Single update listener location changed: location = [" +
                        location.getLatitude() + ", " + location.getLongitude() + ", " + location.getAltitude() + "], accuracy = " +
                        location.getAccuracy() + ", provider = " + location.getProvider());

                showNotification(String.format(mContext.getString(R.string.data_collection_gps),
                        Double.toString(location.getLatitude()),
                        Double.toString(location.getLongitude()),
                        Double.toString(location.getAltitude()),
                        Float.toString(location.getAccuracy()),
                        location.getProvider()));

            }
            // Assigned even when location is null, so a trailing null update makes the fetch
            // return null.
            mLocation = location;
            Log.d(LOG_TAG, "decrease count down latch");
            mCountDownLatch.countDown();
        }
    }

    @Override
    public void onProviderDisabled(final String provider) {
        // Provider on/off events only raise a notification; they do not touch the latch, so a
        // disabled provider just lets the wait run to its timeout.
        showNotification(String.format(mContext.getString(R.string.data_collection_gps_provider_disabled), provider));
    }

    @Override
    public void onProviderEnabled(final String provider) {
        showNotification(String.format(mContext.getString(R.string.data_collection_gps_provider_enabled), provider));
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        Log.d(LOG_TAG, "Status changed: provider = " + provider + ", status = " + status);
    }
}
