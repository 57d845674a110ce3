/*
 * Receives telemetry send outcomes; failures return the unsent samples and whether the attempt was
 * regular or a retry.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import com.here.trackingdemo.network.models.SampleData;

import java.util.List;

public interface TelemetrySendingListener {

    void onTelemetrySentSuccessfully();

    void onFailedToSendTelemetry(List<SampleData> sampleDataList, SendingType sendingType);

    enum SendingType {
        REGULAR,
        FIRST_RETRY,
        SECOND_RETRY
    }
}
