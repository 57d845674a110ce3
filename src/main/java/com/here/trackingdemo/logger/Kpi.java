package com.here.trackingdemo.logger;

/**
 * A separate logger for KPI (Key Performance Indicator) entries.
 * This logger caches entries and writes the cache content into a file
 * after a number of events get reached.
 */
final class Kpi extends CachedLogger {

    private Kpi() {
    }

    /**
     * Retrieves an instance of the Kpi logger.
     *
     * @return The singleton instance of the Kpi logger.
     */
    public static Kpi getInstance() {
        // The holder class makes the singleton lazy and thread-safe without explicit locking.
        return KpiHolder.mInstance;
    }

    /**
     * Caches a KPI event and writes all cached data to the file if the accumulated amount
     * reaches the threshold.
     *
     * @param event The event that should be added.
     */
    public void event(final KpiEvent event) {
        // Without a file the event is dropped, not cached, so nothing builds up before setKpiFile
        // is called.
        if (!hasFile()) {
            return;
        }
        cacheEntryAndWriteToFileIfNeeded(event);
    }

    public static class KpiHolder {
        static final Kpi mInstance = new Kpi();

        private KpiHolder() {
        }
    }
}
