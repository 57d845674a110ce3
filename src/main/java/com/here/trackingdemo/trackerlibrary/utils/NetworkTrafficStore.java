/*
 * Saves, reads, checks and deletes a pair of network byte counters, received and sent, in a given
 * SharedPreferences. The two keys are read from string resources on every call. Writes go through
 * an editor and apply, and reads of missing keys yield zero.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.here.trackingdemo.logger.NetworkTrafficInfo;
import com.here.trackingdemo.network.R;

public final class NetworkTrafficStore {
    private NetworkTrafficStore() {
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    public static boolean hasNetworkTrafficInfo(Context context, SharedPreferences preferences) {
        String receivedKey = context.getString(R.string.kpi_key_network_received);
        String sentKey = context.getString(R.string.kpi_key_network_sent);
        // The result is true only when both counters are present; a single key counts as missing.
        return preferences.contains(receivedKey) && preferences.contains(sentKey);
    }

    public static NetworkTrafficInfo getNetworkTrafficInfo(Context context, SharedPreferences preferences) {
        String receivedKey = context.getString(R.string.kpi_key_network_received);
        String sentKey = context.getString(R.string.kpi_key_network_sent);
        // A missing key reads as 0, so unless hasNetworkTrafficInfo is checked first, a pair that
        // was never stored looks like zero traffic.
        long receivedData = preferences.getLong(receivedKey, 0L);
        long sentData = preferences.getLong(sentKey, 0L);
        return new NetworkTrafficInfo(receivedData, sentData);
    }

    @SuppressWarnings("unused")
    public static void removeNetworkTrafficInfo(Context context, SharedPreferences preferences) {
        String receivedDataKey = context.getString(R.string.kpi_key_network_received);
        String sentDataKey = context.getString(R.string.kpi_key_network_sent);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(receivedDataKey);
        editor.remove(sentDataKey);
        // Both removals go in one edit, so the pair is removed together.
        editor.apply();
    }

    public static void storeNetworkTrafficInfo(Context context, SharedPreferences preferences, NetworkTrafficInfo networkTrafficInfo) {
        String receivedDataKey = context.getString(R.string.kpi_key_network_received);
        String sentDataKey = context.getString(R.string.kpi_key_network_sent);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(receivedDataKey, networkTrafficInfo.getReceivedData());
        editor.putLong(sentDataKey, networkTrafficInfo.getSentData());
        // apply writes to disk asynchronously, while the in-memory preferences show the new values
        // at once.
        editor.apply();
    }
}
