/*
 * Reads the bytes received and sent by one app UID from TrafficStats and wraps them in a
 * NetworkTrafficInfo, without changing the values.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import android.net.TrafficStats;

import com.here.trackingdemo.logger.NetworkTrafficInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    @SuppressWarnings("unused")
    public static NetworkTrafficInfo getNetworkTrafficInfoWithAppUid(int appUid) {
        long receivedData = TrafficStats.getUidRxBytes(appUid);
        long sentData = TrafficStats.getUidTxBytes(appUid);
        return new NetworkTrafficInfo(receivedData, sentData);
    }
}
