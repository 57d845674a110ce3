/*
 * Gives two epoch-millisecond times: the moment ten seconds before now, and the moment the device
 * booted.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import android.os.SystemClock;

import java.util.Calendar;

public final class ScanResultTimeUseCase {
    public final long getTenSecondsAgoInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -10);
        return calendar.getTimeInMillis();
    }

    public final long getBootTimeInMillis() {
        // Wall clock minus time elapsed since boot, e.g. now 1,000,000 minus 400,000 elapsed gives
        // a boot time of 600,000.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
