/*
 * Restarts the positioning service, if it is enabled, after this app is updated, which the
 * MY_PACKAGE_REPLACED broadcast signals. Intents with any other action or a null action are
 * ignored once logged.
 */
package com.here.trackingdemo.sender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.sender.positioning.PositioningServiceUtils;

/**
 * Broadcast receiver for package replaced intents.
 */
public class PackageReplacedBroadcastReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "PackageReplacedBroadcastReceiver";

    /**
     * Android sends this action only to the app that was replaced.
     */
    private static final String MY_PACKAGE_REPLACED_ACTION = "android.intent.action.MY_PACKAGE_REPLACED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "onReceive");

        if (!TextUtils.equals(intent.getAction(), MY_PACKAGE_REPLACED_ACTION)) {
            return;
        }

        // If we got updated, we should resume the service
        PositioningServiceUtils.startPositioningServiceIfEnabled(context);

    }
}
