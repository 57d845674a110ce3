/*
 * Chooses the wait in seconds before retrying a failed telemetry send, or returns ABORT when no
 * retry should happen.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import com.here.trackingdemo.trackerlibrary.positioning.TelemetrySendingListener;

public final class RetryDelayCalculatorUtils {
    private static final int FIRST_RETRY_DELAY_IN_SECONDS = 60;
    private static final int SECOND_RETRY_DELAY_IN_SECONDS = 300;
    public static final int ABORT = -1;

    private RetryDelayCalculatorUtils() {
    }

    public static int getDelayInSecondsDependingOnInterval(TelemetrySendingListener.SendingType sendingType,
                                                           int intervalInSeconds) {
        if (sendingType == TelemetrySendingListener.SendingType.REGULAR) {
            // A regular send retries after 60 s only if its interval exceeds 60 s; for example, an
            // interval of 120 gives 60, and an interval of 60 gives ABORT.
            if (intervalInSeconds > FIRST_RETRY_DELAY_IN_SECONDS) {
                return FIRST_RETRY_DELAY_IN_SECONDS;
            }
        } else if (sendingType == TelemetrySendingListener.SendingType.FIRST_RETRY) {
            // A first retry waits 300 s only if the interval exceeds 300 s; any other sending type
            // always aborts.
            if (intervalInSeconds > SECOND_RETRY_DELAY_IN_SECONDS) {
                return SECOND_RETRY_DELAY_IN_SECONDS;
            }
        }
        return ABORT;
    }
}
