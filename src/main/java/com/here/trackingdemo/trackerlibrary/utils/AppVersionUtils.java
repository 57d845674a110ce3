package com.here.trackingdemo.trackerlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.here.trackingdemo.logger.Log;

public final class AppVersionUtils {
    private static final String LOG_TAG = "AppVersionUtils";

    private AppVersionUtils() {
    }

    /**
     * @return The version name of the app's package, or an empty text if it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details. versionName can be null when the manifest
            // sets none.
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Unable to read the app version", e);
            // Only a missing package yields the empty text, and it is logged.
            return "";
        }
    }
}
