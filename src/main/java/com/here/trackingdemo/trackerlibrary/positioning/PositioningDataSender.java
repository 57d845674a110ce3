/*
 * Drives periodic upload of collected samples, with up to two retries. The main runnable
 * reschedules itself every interval, takes the collected samples and passes them to
 * PositioningDataServiceSender together with a listener. On failure the listener puts the samples
 * back into the collector. It then schedules a retry after a delay from RetryDelayCalculatorUtils:
 * the first retry after a REGULAR failure, the second after a FIRST_RETRY failure. A failed second
 * retry schedules nothing more. Every send cancels pending retries first, so at most one retry is
 * queued at a time.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.os.Handler;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.trackerlibrary.utils.RetryDelayCalculatorUtils;

import java.util.List;

/**
 * This class is responsible for executing the data sending runnable every x seconds and making
 * the data sending in the Positioning Data Service Sender to actually send to the backend.
 */
public class PositioningDataSender {
    private final PositioningDataServiceSender mDataServiceSender;
    private static final String LOG_TAG = PositioningDataSender.class.getSimpleName();
    private final DataCollector mDataCollector;
    private final Handler mHandler;
    private int mIntervalInSeconds = 30;

    public PositioningDataSender(
        DataCollector dataCollector,
        Handler handler,
        PositioningDataServiceSender dataServiceSender
    ) {
        mDataCollector = dataCollector;
        mHandler = handler;
        mDataServiceSender = dataServiceSender;
    }

    private static final long SECONDS_TO_MILLISECONDS = 1000;
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(LOG_TAG, "Executing positioning data sender with an interval: "
                    + mIntervalInSeconds + "s");

            // Posted before sending, so the periodic cycle goes on whatever the send outcome.
            mHandler.postDelayed(mRunnable, SECONDS_TO_MILLISECONDS * mIntervalInSeconds);
            sendCollectedData(TelemetrySendingListener.SendingType.REGULAR);
        }
    };
    /**
     * One-off send used by postDataSending; unlike mRunnable, it does not reschedule itself.
     */
    private final Runnable mDataSendingRunnable = new Runnable() {
        @Override
        public void run() {
            sendCollectedData(TelemetrySendingListener.SendingType.REGULAR);
        }
    };
    private final Runnable mFirstRetrySendingRunnable = new Runnable() {
        @Override
        public void run() {
            handleRetry(TelemetrySendingListener.SendingType.FIRST_RETRY);
        }
    };
    private final Runnable mSecondRetrySendingRunnable = new Runnable() {
        @Override
        public void run() {
            handleRetry(TelemetrySendingListener.SendingType.SECOND_RETRY);
        }
    };

    private final TelemetrySendingListener mTelemetrySendingListener
            = new TelemetrySendingListener() {
        @Override
        public void onFailedToSendTelemetry(List<SampleData> sampleDataList, SendingType state) {
            Log.i(LOG_TAG, "Failed to send telemetry, adding data back to collector");
            // The samples are restored before any retry is scheduled, so the retry, or the next
            // regular send, picks them up again.
            mDataCollector.addCollectedDataBack(sampleDataList);
            int delaySeconds = RetryDelayCalculatorUtils
                    .getDelayInSecondsDependingOnInterval(state, mIntervalInSeconds);
            // A delay of -1 from the calculator means no retry is posted at all.
            if (delaySeconds != -1) {
                Log.d(
                    LOG_TAG,
                    "Posting retry runnable to run in " + delaySeconds + " seconds"
                );

                // A SECOND_RETRY failure matches neither branch, so its data waits in the
                // collector for the next regular send.
                if (state == TelemetrySendingListener.SendingType.REGULAR) {
                    mHandler.postDelayed(
                        mFirstRetrySendingRunnable,
                        SECONDS_TO_MILLISECONDS * delaySeconds
                    );
                } else if (state == TelemetrySendingListener.SendingType.FIRST_RETRY) {
                    mHandler.postDelayed(
                        mSecondRetrySendingRunnable,
                        SECONDS_TO_MILLISECONDS * delaySeconds
                    );
                }
            }
        }

        @Override
        public void onTelemetrySentSuccessfully() {
            Log.i(LOG_TAG, "Telemetry sent successfully");
        }
    };

    private void handleRetry(TelemetrySendingListener.SendingType sendingType) {
        sendCollectedData(sendingType);
    }

    /**
     * Cancels queued periodic, one-off and retry runnables; a send already in progress is not
     * affected.
     */
    private void removeCallbacks() {
        removeRetryCallbacks();

        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(mDataSendingRunnable);
    }

    private void removeRetryCallbacks() {
        mHandler.removeCallbacks(mFirstRetrySendingRunnable);
        mHandler.removeCallbacks(mSecondRetrySendingRunnable);
    }


    private void sendCollectedData(TelemetrySendingListener.SendingType sendingType) {
        // A pending retry is dropped because its data is already back in the collector and goes
        // out with this send.
        removeRetryCallbacks();

        List<SampleData> collectedSampleDataList = mDataCollector.collectData();
        mDataServiceSender.sendTelemetry(collectedSampleDataList, mTelemetrySendingListener, sendingType);
    }

    public int getInterval() {
        return mIntervalInSeconds;
    }

    public void onDestroy() {
        removeCallbacks();
    }

    public void postDataSending() {
        mHandler.post(mDataSendingRunnable);
    }

    /**
     * Also passed to the retry delay calculation, so it changes retry timing as well as the
     * period.
     */
    public void setRequestInterval(int intervalInSeconds) {
        mIntervalInSeconds = intervalInSeconds;
    }

    /**
     * Remove all already-posted runnable from the handler (in case we had set some before)
     * and then just post the runnable that executes the sending of the collected data, which in
     * turn will schedule itself after the period specified by the interval set by the
     * setRequestInterval method.
     */
    public void startOrRefreshPolling() {
        removeCallbacks();
        mHandler.post(mRunnable);
    }
}
