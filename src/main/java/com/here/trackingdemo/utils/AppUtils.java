/*
 * Looks up Android process identities: the pid of a running process, found by name through
 * ActivityManager, and the uid of an installed package, found through PackageManager. Both methods
 * return -1 on failure instead of throwing.
 */
package com.here.trackingdemo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.here.trackingdemo.logger.Log;

import java.util.List;

public final class AppUtils {

    public static final int INVALID_APP_PROCESS_ID = -1;

    public static final int INVALID_APP_ID = -1;

    private static final String LOG_TAG = AppUtils.class.getSimpleName();

    private AppUtils() {
    }

    /**
     * Walks the running processes in list order and returns the pid of the first name match;
     * TextUtils.equals treats two nulls as equal.
     */
    public static int getAppProcessId(ActivityManager activityManager, String processName) {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                .getRunningAppProcesses();

        // getRunningAppProcesses may return null
        if (processes == null) {
            return INVALID_APP_PROCESS_ID;
        }

        final int processCount = processes.size();
        for (int i = 0; i < processCount; i++) {
            ActivityManager.RunningAppProcessInfo processInfo = processes.get(i);
            if (TextUtils.equals(processName, processInfo.processName)) {
                return processInfo.pid;
            }
        }
        return INVALID_APP_PROCESS_ID;
    }

    /**
     * Flags 0 requests only basic ApplicationInfo; an unknown package is logged and yields
     * INVALID_APP_ID instead of propagating NameNotFoundException.
     */
    public static int getAppUid(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            Log.ex(LOG_TAG, "Package name " + packageName + " not found", e);
            return INVALID_APP_ID;
        }
    }
}
