/*
 * Logs the bytes the app's UID has received and sent since a baseline taken from the
 * NetworkTrafficInfo passed to the constructor. Each call subtracts the baseline from the current
 * TrafficStats counters. If either difference is negative, it logs warnings instead of traffic,
 * resets the baseline to the current counters and stores that baseline with NetworkTrafficStore.
 * Otherwise it logs both totals as bytes with a formatted size.
 */
package com.here.trackingdemo.trackerlibrary.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.preference.PreferenceManager;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.logger.NetworkTrafficInfo;
import com.here.trackingdemo.network.R;
import com.here.trackingdemo.trackerlibrary.utils.NetworkTrafficStore;
import com.here.trackingdemo.trackerlibrary.utils.NetworkUtils;
import com.here.trackingdemo.utils.AppUtils;
import com.here.trackingdemo.utils.BytesUtils;

public class NetworkTrafficProvider implements KpiDataProvider {
    private final Context mContext;
    private final BaseKpiHelper mKpiHelper;
    private final int mAppId;
    private final SharedPreferences mPreferences;
    /**
     * Baselines subtracted from the live counters; they are replaced whenever a negative
     * difference triggers recovery.
     */
    private long mReceivedDataStartingValue;
    private long mSentDataStartingValue;

    public NetworkTrafficProvider(Context context, NetworkTrafficInfo networkTrafficInfo,
            BaseKpiHelper kpiHelper) {
        mContext = context.getApplicationContext();
        mKpiHelper = kpiHelper;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        mAppId = AppUtils.getAppUid(context, context.getPackageName());
        mReceivedDataStartingValue = networkTrafficInfo.getReceivedData();
        mSentDataStartingValue = networkTrafficInfo.getSentData();
    }

    private long getReceivedDataToLog() {
        // Example: a counter of 15000 with a baseline of 10000 reports 5000 bytes received.
        return TrafficStats.getUidRxBytes(mAppId) - mReceivedDataStartingValue;
    }

    private long getSentDataToLog() {
        return TrafficStats.getUidTxBytes(mAppId) - mSentDataStartingValue;
    }

    private void logReceivedDataNegativeWarning(long receivedData) {
        String message = mContext.getString(R.string.kpi_message_warning_negative_received_network_data,
                String.valueOf(receivedData));
        mKpiHelper.logWarning(mContext, message);
    }

    private void logSentDataNegativeWarning(long sentData) {
        String message = mContext.getString(R.string.kpi_message_warning_negative_sent_network_data,
                String.valueOf(sentData));
        mKpiHelper.logWarning(mContext, message);
    }

    private void recoverFromNegativeTrafficInfo() {
        NetworkTrafficInfo networkTrafficInfo =
                NetworkUtils.getNetworkTrafficInfoWithAppUid(mAppId);
        mReceivedDataStartingValue = networkTrafficInfo.getReceivedData();
        mSentDataStartingValue = networkTrafficInfo.getSentData();
        // Persists the same values so the stored traffic info matches the new in-memory baseline.
        NetworkTrafficStore.storeNetworkTrafficInfo(mContext, mPreferences, networkTrafficInfo);
    }

    @Override
    public void provideAndLog() {
        if (mAppId == AppUtils.INVALID_APP_ID) {
            // Do not proceed as we can't get the network info for an invalid process.
            return;
        }

        long receivedData = getReceivedDataToLog();
        long sentData = getSentDataToLog();
        // Both signs are computed before acting, so one call can log both warnings before
        // recovering once.
        boolean isReceivedDataNegative = receivedData < 0;
        boolean isSentDataNegative = sentData < 0;

        if (isReceivedDataNegative) {
            logReceivedDataNegativeWarning(receivedData);
        }

        if (isSentDataNegative) {
            logSentDataNegativeWarning(sentData);
        }

        if (isReceivedDataNegative || isSentDataNegative) {
            // Traffic is not logged on this call; the next call measures from the reset baseline.
            recoverFromNegativeTrafficInfo();
            return;
        }

        StringBuilder receivedBuilder = new StringBuilder();
        receivedBuilder.append(receivedData);
        receivedBuilder.append(" (")
                .append(BytesUtils.calculateFormattedSize(receivedData)).append(")");
        StringBuilder sentBuilder = new StringBuilder();
        sentBuilder.append(sentData);
        sentBuilder.append(" (").append(BytesUtils.calculateFormattedSize(sentData)).append(")");
        // Each argument has the form "5000 (" plus the formatted size plus ")".
        mKpiHelper.logNetworkTraffic(mContext, receivedBuilder.toString(), sentBuilder.toString());
    }
}
