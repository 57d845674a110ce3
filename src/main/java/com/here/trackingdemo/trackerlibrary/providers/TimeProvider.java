/*
 * Supplies the current wall-clock time as milliseconds since the Unix epoch.
 */
package com.here.trackingdemo.trackerlibrary.providers;

public class TimeProvider {

    public long getEpochTime() {
        return System.currentTimeMillis();
    }
}
