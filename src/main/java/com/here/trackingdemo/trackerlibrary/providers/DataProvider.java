package com.here.trackingdemo.trackerlibrary.providers;

import com.here.trackingdemo.network.models.Scan;

/**
 * Provides the data to be reported by the tracker library.
 */
public abstract class DataProvider {

    /**
     * Subclasses supply the scan that the tracker library reports.
     */
    public abstract Scan getScan();

    /**
     * Requests to stop providing data.
     */
    public void stop() {
        // do nothing.
    }
}
