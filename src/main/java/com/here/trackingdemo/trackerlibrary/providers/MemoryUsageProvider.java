/*
 * Resolves the app's process id once at construction and, on each provideAndLog, asks
 * ActivityManager for that process's memory info. It logs the total PSS in bytes next to a
 * human-readable size. When the process id could not be resolved, nothing is logged.
 */
package com.here.trackingdemo.trackerlibrary.providers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.utils.AppUtils;
import com.here.trackingdemo.utils.BytesUtils;

public class MemoryUsageProvider implements KpiDataProvider {
    private final Context mContext;
    private final ActivityManager mActivityManager;
    private final BaseKpiHelper mKpiHelper;
    private final int mAppProcessId;
    /**
     * Holds the single app pid, because getProcessMemoryInfo takes an array of ids.
     */
    private final int[] mProcessIds;

    public MemoryUsageProvider(Context context, ActivityManager activityManager,
            BaseKpiHelper kpiHelper) {
        mContext = context.getApplicationContext();
        mActivityManager = activityManager;
        mKpiHelper = kpiHelper;
        mProcessIds = new int[1];

        mAppProcessId = AppUtils.getAppProcessId(activityManager, context.getPackageName());
        mProcessIds[0] = mAppProcessId;
    }

    private String getLoggableUsedMemory() {
        Debug.MemoryInfo[] memoryInfoPerProcess = mActivityManager.getProcessMemoryInfo
                (mProcessIds);

        if (memoryInfoPerProcess == null) {
            // A null result is still logged, as an empty string.
            return "";
        }

        // Total PSS is reported in kilobytes.
        long totalPss = memoryInfoPerProcess[0].getTotalPss() * 1024L;
        StringBuilder builder = new StringBuilder();
        // Example: a PSS of 2048 KB becomes 2097152 bytes, logged as "2097152 (" plus the
        // formatted size plus ")".
        builder.append(totalPss);
        builder.append(" (").append(BytesUtils.calculateFormattedSize(totalPss)).append(")");

        return builder.toString();
    }

    @Override
    public void provideAndLog() {
        if (mAppProcessId == AppUtils.INVALID_APP_PROCESS_ID) {
            // Do not proceed as we can't get the memory usage for an invalid process.
            return;
        }

        String memoryUsage = getLoggableUsedMemory();
        mKpiHelper.logMemoryUsage(mContext, memoryUsage);
    }
}
