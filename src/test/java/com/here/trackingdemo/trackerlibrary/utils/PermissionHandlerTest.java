/*
 * Checks against Robolectric's shadow application that hasAllRequiredPermissions needs background
 * location on the runner's SDK but not once SDK_INT is set to API 28.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The permission check the collection loop and the settings screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHandlerTest {

    @Test
    public void backgroundLocationIsRequiredOnlyFromApi29() {
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Fine location and every Bluetooth permission are granted but background location is not.
        // This must be false on the runner's SDK, which the test takes to be 29 or newer.
        assertFalse(PermissionHandlerKt.hasAllRequiredPermissions(app));

        // API 28 has no background location permission to grant.
        final int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final, so it is overwritten through reflection rather than assigned.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertTrue(PermissionHandlerKt.hasAllRequiredPermissions(app));
        } finally {
            // Restored in finally so that a failed assert cannot leave API 28 set for the code
            // that runs after it.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
