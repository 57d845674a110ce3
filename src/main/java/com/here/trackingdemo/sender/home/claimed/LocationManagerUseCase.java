/*
 * Reports whether the GPS location provider is enabled, looking up the system location service
 * through the stored Context on every call.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationManagerUseCase {

    private final Context context;

    public final boolean isGpsEnabled() {
        Object service = context.getSystemService(Context.LOCATION_SERVICE);
        // A null service, or any object that is not a LocationManager, counts as GPS off instead
        // of throwing.
        LocationManager locationManager = service instanceof LocationManager
                ? (LocationManager) service
                : null;
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public LocationManagerUseCase(Context context) {
        this.context = context;
    }
}
