/*
 * Turns the asynchronous Wi-Fi scan broadcast into a blocking call. fetchWifiScanSynchronously
 * registers the receiver, starts a scan and waits on a condition; the receiver's command reads
 * WifiManager results into mWifiScanResults and signals that condition, both sides sharing the
 * field under mLock. The receiver is unregistered before a copy of the results is returned.
 */
package com.here.trackingdemo.trackerlibrary.positioning.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.here.trackingdemo.logger.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class WifiScanFetcher {
    private static final String LOG_TAG = "WifiScanFetcher";

    private final Lock mLock = new ReentrantLock();
    private final Condition mScanCompleted;
    private final Context mContext;
    private final WifiManager mManager;
    private final CommandBroadcastReceiver mReceiver;
    private List<ScanResult> mWifiScanResults;

    public WifiScanFetcher(
            final Context context,
            WifiManager manager,
            CommandBroadcastReceiver receiver) {
        mContext = context;
        mManager = manager;
        mReceiver = receiver;
        // Replaces any command the receiver held before, so the shared receiver serves only the
        // newest fetcher.
        mReceiver.setCommand(new Runnable() {
            @Override
            public void run() {
                mLock.lock();
                try {
                    Log.d(LOG_TAG, "Broadcast receiver received scan results");
                    mWifiScanResults = mManager.getScanResults();
                    mScanCompleted.signalAll();
                } finally {
                    mLock.unlock();
                }
            }
        });

        mScanCompleted = mLock.newCondition();
    }

    private List<ScanResult> getScanResults() {
        // Returns a new ArrayList so the caller owns its list; null means no results broadcast was
        // handled since the reset.
        return mWifiScanResults == null ? null : new ArrayList<ScanResult>(mWifiScanResults);
    }

    public List<ScanResult> fetchWifiScanSynchronously(int timeoutSeconds) {
        mLock.lock();
        try {
            mContext.registerReceiver(mReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            // Cleared after registering so an earlier fetch's results are not returned; the held
            // lock keeps the command from writing until await releases it.
            mWifiScanResults = null;

            Log.d(LOG_TAG, "Starting Wifi scan. Timeout (sec): " + timeoutSeconds);
            boolean scanStarted = mManager.startScan();
            if (scanStarted) {
                try {
                    // await releases mLock while waiting, letting the command take it and signal;
                    // a false return means the timeout passed unsignalled and results stay null.
                    if (!mScanCompleted.await(timeoutSeconds, TimeUnit.SECONDS)) {
                        Log.d(LOG_TAG, "timed out");
                    }
                } catch (InterruptedException e) {
                    Log.ex(LOG_TAG, "", e);
                    // Restores the interrupt flag for callers; whatever results were stored before
                    // the interrupt are still returned.
                    Thread.currentThread().interrupt();
                }
            } else {
                Log.d(LOG_TAG, "Failed to start scan");
            }

            mContext.unregisterReceiver(mReceiver);
            return getScanResults();
        } finally {
            mLock.unlock();
        }
    }
}
