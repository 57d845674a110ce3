package com.here.trackingdemo.trackerlibrary.positioning;

import android.os.Handler;

import com.here.trackingdemo.thing.ThingManager;

/**
 * Runner to refresh expired authentication token. Try {@link AuthenticationRunnerKt#RETRY_ATTEMPTS} times
 * before giving up.
 */
public final class AuthenticationRunner implements Runnable {

    private final Handler mHandler;
    private int attempts;

    public AuthenticationRunner(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void run() {
        // Runs once immediately, then retries every 60000 ms until the token refreshes or five
        // runs have failed.
        boolean refreshed = ThingManager.refreshToken();

        if (!refreshed && ++attempts < AuthenticationRunnerKt.RETRY_ATTEMPTS) {
            mHandler.postDelayed(this, AuthenticationRunnerKt.REFRESH_INTERVAL);
        }
    }

    public final void start() {
        // Resets the counter so each start gets a full set of attempts, and drops a pending retry
        // so only one chain runs.
        attempts = 0;
        mHandler.removeCallbacks(this);
        mHandler.post(this);
    }

    public final void stop() {
        mHandler.removeCallbacks(this);
    }
}
