/*
 * Keeps the locally stored thing name in step with a remote alias by polling on a Handler. Each
 * run reads the tracking ID from preferences, asks GetAliasesUseCase for its "name" alias, and
 * copies the first returned value into the preferences as the alias name and the thing name. The
 * runnable then reposts itself after the report interval, which it reads from preferences again on
 * every run. getThingAliasesName restarts this chain and onDestroy ends it. Errors, failures and
 * cancellation are only logged, and polling carries on.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.os.Handler;
import android.text.TextUtils;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.NetworkCallback;
import com.here.trackingdemo.network.Response;
import com.here.trackingdemo.network.models.responses.AliasesResponse;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GetAliasesUseCase;

import java.util.List;

public class AliasesFetcher {

    private static final String LOG_TAG = AliasesFetcher.class.getSimpleName();
    private static final int SECOND_TO_MILLIS = 1000;
    private final Handler mHandler;
    private final GetAliasesUseCase mGetAliasesUseCase;
    private final PositioningPreferences mPreferences;
    /**
     * Runs on the Handler's thread and schedules its next run itself, so one post keeps polling
     * going until its callbacks are removed.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            fetchAliases();
            // The interval is read again on every run, so a change in the preferences applies from
            // the next cycle. For example, 30 s gives 30 * 1000 = 30000 ms. The repost happens
            // right after the request is issued, not after its callback.
            int reportInterval = mPreferences.getReportIntervalInSec() * SECOND_TO_MILLIS;
            mHandler.postDelayed(this, reportInterval);
        }
    };

    public AliasesFetcher(
            Handler handler,
            GetAliasesUseCase getAliasesUseCase,
            PositioningPreferences preferences) {
        mHandler = handler;
        mGetAliasesUseCase = getAliasesUseCase;
        mPreferences = preferences;
    }

    private void fetchAliases() {
        String trackingId = mPreferences.getTrackingId();
        Log.d(LOG_TAG, "tracking ID: " + trackingId);
        // Without a tracking ID nothing is requested, but the runnable still reposts, so the check
        // repeats every interval until an ID appears.
        if (trackingId == null) {
            return;
        }
        mGetAliasesUseCase.getAliases(trackingId, "name", new NetworkCallback<AliasesResponse>() {
            @Override
            public void onSuccess(AliasesResponse result) {
                List<String> aliases;
                if (result != null) {
                    aliases = result.getData().getName();
                } else {
                    aliases = null;
                }

                // A null response or an empty alias list leaves the stored names untouched.
                if (aliases == null || aliases.isEmpty()) {
                    return;
                }

                String aliasesName = aliases.get(0);
                Log.d(LOG_TAG, "get aliases success: " + aliasesName);
                // TextUtils.equals also treats two nulls as equal. An unchanged alias returns
                // here, so the preferences are not written again on every cycle.
                if (TextUtils.equals(mPreferences.getThingAliasesName(), aliasesName)) {
                    return;
                }

                // An empty alias clears the stored alias name to null. The thing name keeps its
                // previous value, because it is only written for a non-null alias.
                if (aliasesName.isEmpty()) {
                    aliasesName = null;
                }
                mPreferences.setThingAliasesName(aliasesName);
                if (aliasesName != null) {
                    mPreferences.setThingName(aliasesName);
                }
            }

            @Override
            public void onError(Response result) {
                Log.d(LOG_TAG, "get aliases with error: " + result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d(LOG_TAG, "get aliases failed.");
            }

            @Override
            public void onCancelled() {
                Log.d(LOG_TAG, "get aliases is cancelled.");
            }
        });
    }

    private void removeCallbacks() {
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Returns nothing. It drops any pending run before posting a new one, so repeated calls keep a
     * single polling chain and fetch immediately.
     */
    public void getThingAliasesName() {
        removeCallbacks();
        mHandler.post(mRunnable);
    }

    public void onDestroy() {
        removeCallbacks();
    }
}
