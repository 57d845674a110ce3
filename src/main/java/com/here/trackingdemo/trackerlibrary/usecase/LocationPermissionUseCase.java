/*
 * Checks whether the app holds fine location permission by passing the stored Context and a
 * one-element list to PermissionHandlerKt.hasSpecificPermissions.
 */
package com.here.trackingdemo.trackerlibrary.usecase;

import android.Manifest;
import android.content.Context;

import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;

import java.util.ArrayList;
import java.util.List;

public final class LocationPermissionUseCase {
    public LocationPermissionUseCase(Context context) {
        this.context = context;
    }

    public final boolean isLocationPermissionGranted() {
        // Only ACCESS_FINE_LOCATION is asked for, so coarse location alone does not count as
        // granted.
        List<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);

        return PermissionHandlerKt.hasSpecificPermissions(context, permissionsList);
    }

    private final Context context;
}
