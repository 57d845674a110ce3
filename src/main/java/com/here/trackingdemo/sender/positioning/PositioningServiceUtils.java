/*
 * Static helpers that start, stop and restart PositioningDataService.
 * startPositioningServiceIfEnabled gates the start on a boolean setting read from the preferences
 * file named after the package plus "_preferences".
 */
package com.here.trackingdemo.sender.positioning;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.sender.R;

public final class PositioningServiceUtils {

    private static final String LOG_TAG = PositioningServiceUtils.class.getSimpleName();

    private PositioningServiceUtils() {}

    public static boolean isPositioningServiceEnabled(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // The key comes from a string resource, and an unset value reads as false, so the service
        // stays off until the setting is saved as true.
        return sharedPref.getBoolean(context.getString(R.string.settings_key_enable_service), false);
    }

    public static void startPositioningService(Context context) {

        Log.d(LOG_TAG,"StartForegroundService");
        // startForegroundService obliges the service to call startForeground soon after starting,
        // which PositioningDataService does in onStartCommand.
        context.startForegroundService(new Intent(context, PositioningDataService.class));
    }

    public static void startPositioningServiceIfEnabled(Context context) {
        if (isPositioningServiceEnabled(context)) {
            Log.i(LOG_TAG, "Starting positioning service");
            startPositioningService(context);
        }
    }

    public static void stopPositioningService(Context context) {
        context.stopService(new Intent(context, PositioningDataService.class));
    }

    /**
     * The stop request comes first, and the start then sends a fresh start intent.
     */
    public static void restartPositioningService(Context context) {
        stopPositioningService(context);
        startPositioningService(context);
    }
}
