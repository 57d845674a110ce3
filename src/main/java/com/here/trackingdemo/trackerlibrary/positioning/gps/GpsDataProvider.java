/*
 * Produces a GPS-based Scan on demand: when location permission is granted, it blocks on a fresh
 * LocationFetcher for as long as the GpsTimeoutUseCase allows, then wraps the fix in a Position
 * inside a Scan. It returns null when permission is missing, when no fix arrives, or when the fix
 * reports an accuracy below 1, so callers must treat null as no GPS sample for this round.
 */
package com.here.trackingdemo.trackerlibrary.positioning.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.Position;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GpsTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.providers.DataProvider;
import com.here.trackingdemo.trackerlibrary.usecase.LocationPermissionUseCase;

public class GpsDataProvider extends DataProvider {

    private static final String LOG_TAG = GpsDataProvider.class.getSimpleName();
    private static final int MINIMUM_ACCURACY = 1;
    private static final int MINIMUM_ALTITUDE_ACCURACY = 1;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final LocationPermissionUseCase mLocationPermissionUseCase;
    private final GpsTimeoutUseCase mGpsTimeoutUseCase;

    public GpsDataProvider(Context context,
                           LocationManager locationManager,
                           LocationPermissionUseCase locationPermissionUseCase,
                           GpsTimeoutUseCase gpsTimeoutUseCase
                           ) {
        // Keeps the application context rather than the one passed in, and builds each
        // LocationFetcher from it.
        this.mContext = context.getApplicationContext();
        this.mLocationManager = locationManager;
        this.mLocationPermissionUseCase = locationPermissionUseCase;
        this.mGpsTimeoutUseCase = gpsTimeoutUseCase;
    }

    @Override
    public Scan getScan() {

        Log.d(LOG_TAG, "getScan() for gps");

        String logMsg;
        if (!mLocationPermissionUseCase.isLocationPermissionGranted()) {
            logMsg = "No permission";
        } else {
            int timeoutInSeconds = mGpsTimeoutUseCase.timeoutInSeconds();
            // A new fetcher is needed on each call because its latch only counts down and cannot
            // be reset. The call blocks the current thread for up to timeoutInSeconds.
            Location location = new LocationFetcher(mContext, mLocationManager).fetchLocationSynchronously(timeoutInSeconds);
            if (location != null) {
                // Drops fixes whose reported accuracy is below 1, for example 0.0, and returns
                // null at once without reaching the log line below.
                if (location.getAccuracy() < MINIMUM_ACCURACY) {
                    return null;
                }
                Log.d(LOG_TAG, "getPosition() returning location = [" + location.getLatitude() + ", " +
                        location.getLongitude() + ", " + location.getAltitude() + "], accuracy = " +
                        location.getAccuracy() + ", provider = " +
                        location.getProvider());
                Scan scan = new Scan();
                Position position = new Position.Builder().from(location).build();
                // Overwrites altitude accuracy with the fixed value 1; the location's own vertical
                // accuracy is not read here.
                position.setAltitudeAccuracy(MINIMUM_ALTITUDE_ACCURACY);
                scan.setPosition(position);
                return scan;
            }
            else {
                logMsg = "location is null";
            }
        }

        // Reached only in the no-permission and null-location cases, and both end with null.
        Log.d(LOG_TAG, logMsg);

        return null;
    }
}
