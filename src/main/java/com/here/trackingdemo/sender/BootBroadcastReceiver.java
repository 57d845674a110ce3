/*
 * Reacts to the boot-completed broadcast in three steps: it restarts positioning if that is
 * enabled, refreshes the stored network traffic snapshot for this app's UID when one already
 * exists, and logs a phone-restart KPI when that check passes. Any other action is ignored once it
 * has been logged.
 */
package com.here.trackingdemo.sender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.sender.positioning.PositioningServiceUtils;
import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;
import com.here.trackingdemo.trackerlibrary.utils.NetworkTrafficStore;
import com.here.trackingdemo.trackerlibrary.utils.NetworkUtils;
import com.here.trackingdemo.utils.AppUtils;

/**
 * Broadcast receiver for boot intents.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "BootBroadcastReceiver";

    private static final String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "onReceive");

        // TextUtils.equals treats a null action as unequal, so an intent without an action also
        // returns here.
        if (!TextUtils.equals(intent.getAction(), BOOT_COMPLETED_ACTION)) {
            return;
        }

        // If the phone was restarted, we should resume the service
        PositioningServiceUtils.startPositioningServiceIfEnabled(context);

        // If the network traffic counter was enabled, persist the current values.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The snapshot is refreshed only when hasNetworkTrafficInfo reports stored data. The
        // traffic is read for the UID found from this app's own package name.
        if (NetworkTrafficStore.hasNetworkTrafficInfo(context, sharedPreferences)) {
            NetworkTrafficStore.storeNetworkTrafficInfo(context, sharedPreferences,
                    NetworkUtils.getNetworkTrafficInfoWithAppUid(
                            AppUtils.getAppUid(context, context.getPackageName())));
        }

        // Uses the same default preferences that the traffic check above reads.
        if (isKpiLoggingEnabled(context, sharedPreferences)) {
            KpiHelper.getInstance().logPhoneRestarted(context);
        }

    }

    /**
     * Checks whether boot KPI should be logged.
     *
     * @return always false
     */
    private boolean isKpiLoggingEnabled(Context context, SharedPreferences sharedPreferences) {
        return false;
    }
}
