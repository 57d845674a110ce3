/*
 * Builds KPI events for location sending, phone restarts and background restores, each from an
 * event type and a localized message, and passes them to the base helper's logKpi, or to
 * logKpiImmediately for a phone restart. One lazily created shared instance holds the only state:
 * the pending restore-start event, which logRestoreFromBackground sets and
 * logRestoredFromBackground clears. The restore finish event is logged only when a start was
 * recorded, so callers must make the two calls in that order. A second finish call in a row logs
 * nothing.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import android.content.Context;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.logger.KpiEvent;
import com.here.trackingdemo.network.models.PositioningData;
import com.here.trackingdemo.trackerlibrary.R;

import java.util.Set;

/**
 * KPI (Key Performance Indicators) helper
 */
@SuppressWarnings("FieldCanBeLocal")
public final class KpiHelper extends BaseKpiHelper {
    /**
     * Current instance for singleton
     */
    private static volatile KpiHelper mInstance = null;

    /**
     * KPI event started when restoring from background
     */
    private KpiEvent mResumeBackgroundEvent;

    private KpiHelper() {
    }

    /**
     * Get singleton instance (thread-safe)
     *
     * @return The current instance
     */
    public static KpiHelper getInstance() {
        // This fast path takes no lock; because mInstance is volatile, other threads see a fully
        // built instance here.
        if (mInstance != null) {
            return mInstance;
        }
        synchronized (KpiHelper.class) {
            // The second check under the lock ensures that two threads racing past the first check
            // still create only one instance.
            if (mInstance == null) {
                mInstance = new KpiHelper();
            }
            return mInstance;
        }
    }

    /**
     * Log the location sent event
     *
     * @param context    The caller's context
     * @param result     The log result
     * @param dataToSend The data to send
     */
    @SuppressWarnings("unused")
    public void logLocationSent(Context context, Result result, Set<PositioningData> dataToSend) {
        KpiEvent.Type eventType = KpiEvent.Type.SENDER_SEND_LOCATION_FINISH;
        int resId;
        // If a Result value has no case here, the method returns without logging anything.
        switch (result) {
            case SUCCESS:
                resId = R.string.kpi_message_send_location_finish_success;
                break;
            case ERROR:
                resId = R.string.kpi_message_send_location_finish_error;
                break;
            case FAILURE:
                resId = R.string.kpi_message_send_location_finish_failure;
                break;
            case CANCEL:
                resId = R.string.kpi_message_send_location_finish_cancel;
                break;
            default:
                return;
        }
        // The chosen template is filled with the app name and with the data set rendered as a
        // string by PositioningData.
        String message = context.getString(resId, context.getString(R.string.app_name),
                PositioningData.convertSetToString(dataToSend));
        logKpi(new KpiEvent(context, eventType, message));
    }

    @SuppressWarnings("unused")
    public void logPhoneRestarted(Context context) {
        KpiEvent.Type eventType = KpiEvent.Type.PHONE_RESTARTED;
        String message = context.getString(R.string.kpi_message_phone_restarted);
        // This event goes to logKpiImmediately, unlike the other events, which go through logKpi.
        logKpiImmediately(new KpiEvent(context, eventType, message));
    }

    @SuppressWarnings("unused")
    public void logRestoreFromBackground(Context context) {
        KpiEvent.Type eventType = KpiEvent.Type.RESTORE_FROM_BACKGROUND_START;
        String message = context.getString(R.string.kpi_message_restore_from_background_start,
                context.getString(R.string.app_name));
        // The event is kept so that logRestoredFromBackground can tell a restore has begun.
        mResumeBackgroundEvent = new KpiEvent(context, eventType, message);
        logKpi(mResumeBackgroundEvent);
    }

    /**
     * Log resuming after the app was in background
     *
     * @param context The caller's context
     */
    public void logRestoredFromBackground(Context context) {
        // Without a recorded start, nothing is logged.
        if (mResumeBackgroundEvent != null) {
            // Clearing the event first means each start can produce at most one finish event.
            mResumeBackgroundEvent = null;
            KpiEvent.Type eventType = KpiEvent.Type.RESTORE_FROM_BACKGROUND_FINISH;
            String message = context.getString(R.string.kpi_message_restore_from_background_finish,
                    context.getString(R.string.app_name));
            logKpi(new KpiEvent(context, eventType, message));
        }
    }

    /**
     * Log the sending location started event
     *
     * @param context    The caller's context
     * @param dataToSend The data to send
     */
    @SuppressWarnings("unused")
    public void logSendingLocationStarted(Context context, Set<PositioningData> dataToSend) {
        KpiEvent.Type eventType = KpiEvent.Type.SENDER_SEND_LOCATION_START;
        String message = context.getString(R.string.kpi_message_send_location_start,
                context.getString(R.string.app_name),
                PositioningData.convertSetToString(dataToSend));
        logKpi(new KpiEvent(context, eventType, message));
    }
}
