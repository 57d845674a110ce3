/*
 * Turns the shared logger's file output on or off for KPIs, general logs and a cache, each with
 * its own fixed file name, and finds those files through the logger library's LogUtils. Enabling
 * resolves the file and passes it to Log, and disabling passes null. If the file cannot be
 * obtained, an error is logged and the logger's current setting stays as it was.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import android.content.Context;

import com.here.trackingdemo.logger.Log;

import java.io.File;

public final class LogUtils {
    private static final String DEFAULT_CACHE_FILENAME = "sendercache.txt";
    private static final String DEFAULT_LOG_FILENAME = "senderlog.txt";
    private static final String DEFAULT_KPI_FILENAME = "senderkpi.txt";

    private LogUtils() {
    }

    public static void enableKpiLogging(Context context, boolean enable) {
        // The file stays null when disabling, so Log.setKpiFile receives null.
        File kpiFile = null;
        if (enable) {
            kpiFile = getDefaultKpiFile(context);
            if (kpiFile == null) {
                Log.e("LogUtils", "Unable to create KPIs file");
                // Returning here keeps whatever KPI file Log had before instead of clearing it.
                return;
            }
        }
        Log.setKpiFile(kpiFile);
    }

    public static void enableFileLogging(Context context, boolean enable) {
        File logFile = null;
        if (enable) {
            logFile = getDefaultLogFile(context);
            if (logFile == null) {
                Log.e("LogUtils", "Unable to create log file");
                return;
            }
        }
        Log.setLogFile(logFile);
    }

    public static void enableFileCaching(Context context, boolean cache) {
        File cacheFile = null;
        if (cache) {
            cacheFile = getDefaultCacheFile(context);
            if (cacheFile == null) {
                Log.e("LogUtils", "Unable to create the cache file");
                return;
            }
        }
        Log.setCacheFile(cacheFile);
    }

    public static File getDefaultCacheFile(Context context) {
        // The fully qualified name is needed because this class has the same simple name,
        // LogUtils, as the logger library's class.
        return com.here.trackingdemo.logger.LogUtils.getFileWhenAvailable(context, DEFAULT_CACHE_FILENAME);
    }

    public static File getDefaultLogFile(Context context) {
        return com.here.trackingdemo.logger.LogUtils.getFileWhenAvailable(context, DEFAULT_LOG_FILENAME);
    }

    public static File getDefaultKpiFile(Context context) {
        return com.here.trackingdemo.logger.LogUtils.getFileWhenAvailable(context, DEFAULT_KPI_FILENAME);
    }

    public static String getFileInfo(Context context, File file) {
        return com.here.trackingdemo.logger.LogUtils.getFileInfo(context, file);
    }
}
