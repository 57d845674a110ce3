/*
 * Static facade over three singleton loggers: Logs receives the leveled calls, Kpi receives
 * KpiEvent entries and Cache receives raw data lines. Every method forwards to the matching
 * getInstance singleton, so a file or listener set here is shared process-wide. A file must be set
 * first, because Cache.cache and Kpi.event return without storing anything while hasFile is false.
 */
package com.here.trackingdemo.logger;

import java.io.File;

/**
 * A wrapper describing the operations that are available for the different types of logs.
 * This shortcut has been done to simplify the process of logging in different cases.
 */
public final class Log {

    /**
     * Only static members are used, so no instance is ever created.
     */
    private Log() {
    }

    public static boolean clearCacheFile(final File file) {
        return Cache.getInstance().clearFile(file);
    }

    public static boolean clearKpiFile(final File file) {
        return Kpi.getInstance().clearFile(file);
    }

    public static boolean clearLogFile(final File file) {
        return Logs.getInstance().clearFile(file);
    }

    /**
     * The d, e, i, v, w, wtf and ex methods pass the tag, message and any exception straight to
     * the Logs singleton.
     */
    public static void d(final String tag, final String message) {
        Logs.getInstance().d(tag, message);
    }

    public static void e(final String tag, final String message) {
        Logs.getInstance().e(tag, message);
    }

    public static void ex(final String tag, final String message,
            final Exception e) {
        Logs.getInstance().ex(tag, message, e);
    }

    public static File getCacheFile() {
        return Cache.getInstance().getFile();
    }

    public static File getKpiFile() {
        return Kpi.getInstance().getFile();
    }

    public static File getLogFile() {
        return Logs.getInstance().getFile();
    }

    public static void i(final String tag, final String message) {
        Logs.getInstance().i(tag, message);
    }

    /**
     * Until a cache file is set, toCache discards its data instead of queuing it.
     */
    public static void setCacheFile(final File file) {
        Cache.getInstance().setFile(file);
    }

    public static void setCacheFileWritingListener(final Logger.FileWritingListener listener) {
        Cache.getInstance().setFileWritingListener(listener);
    }

    /**
     * Until a KPI file is set, toKpi discards events. A flush reads mFile at the moment it runs,
     * so buffered events go to whichever file is current at that time.
     */
    public static void setKpiFile(final File file) {
        Kpi.getInstance().setFile(file);
    }

    public static void setKpiFileWritingListener(final Logger.FileWritingListener listener) {
        Kpi.getInstance().setFileWritingListener(listener);
    }

    public static void setLogFile(final File file) {
        Logs.getInstance().setFile(file);
    }

    public static void setLogFileWritingListener(final Logger.FileWritingListener listener) {
        Logs.getInstance().setFileWritingListener(listener);
    }

    /**
     * Each call starts its own thread that appends the data plus a newline under a shared lock.
     * The cache listener is then notified with SUCCESS or FAILURE.
     */
    public static void toCache(final String data) {
        Cache.getInstance().cache(data);
    }

    /**
     * Events are buffered in memory. The file is written only when the cached count reaches 100,
     * so the hundredth event triggers the write, or when writeKpiToFile is called.
     */
    public static void toKpi(final KpiEvent event) {
        Kpi.getInstance().event(event);
    }

    public static void v(final String tag, final String message) {
        Logs.getInstance().v(tag, message);
    }

    public static void w(final String tag, final String message) {
        Logs.getInstance().w(tag, message);
    }

    public static void e(final String tag, final String message,
            final Exception e) {
        Logs.getInstance().e(tag, message, e);
    }

    public static void w(final String tag, final String message,
            final Exception e) {
        Logs.getInstance().w(tag, message, e);
    }

    /**
     * Immediately writes all cached KPI logs to the file and clears the internal cache.
     */
    public static void writeKpiToFile() {
        // Returns without writing when no KPI file is set or the cache is empty. Otherwise the
        // cached list is swapped out here and written on a new thread. On failure, the entries are
        // put back at the front of the cache unless there are more than 1000 of them.
        Kpi.getInstance().writeCachedLogsToFile();
    }

    /**
     * Immediately writes all cached logs to the file and clears the internal cache.
     */
    public static void writeLogsToFile() {
        Logs.getInstance().writeCachedLogsToFile();
    }

    public static void wtf(final String tag, final String message) {
        Logs.getInstance().wtf(tag, message);
    }

}
