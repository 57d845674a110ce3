/*
 * Builds a TelemetrySender in the constructor from new use-case instances and the given
 * preferences, then forwards each send request to it with the stored Context. When the preferences
 * report data sending as disabled, sendTelemetry returns without sending. Neither listener
 * callback fires in that case, so the caller never learns of a failure and does not restore the
 * samples.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.content.Context;

import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.SendTelemetryUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.NotificationUseCase;

import java.util.List;

public class PositioningDataServiceSender {

    private final Context mContext;
    private final PositioningPreferences mPreferences;
    private final TelemetrySender mTelemetrySender;

    public PositioningDataServiceSender(Context context, PositioningPreferences preferences) {
        mContext = context;
        mPreferences = preferences;

        SendTelemetryUseCase sendTelemetryUseCase = new SendTelemetryUseCase();
        NotificationUseCase notificationUseCase = new NotificationUseCase(context);
        KpiUseCase kpiUseCase = new KpiUseCase(context);

        mTelemetrySender = new TelemetrySender(
                sendTelemetryUseCase,
                notificationUseCase,
                kpiUseCase,
                preferences);
    }

    public void sendTelemetry(
            List<SampleData> collectedSampleDataList,
            TelemetrySendingListener telemetrySendingListener,
            TelemetrySendingListener.SendingType state) {
        if (mPreferences.isDataSendingEnabled()) {
            mTelemetrySender.sendTelemetry(
                mContext,
                collectedSampleDataList,
                telemetrySendingListener,
                state
            );
        }
    }
}
