/*
 * Sends one tracking id's telemetry samples through ApiClientWrapper.sendTelemetry and returns
 * that call's Response typed with Desired; unlike the aliases lookup, there is no callback and no
 * null check.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import com.here.trackingdemo.network.ApiClientWrapper;
import com.here.trackingdemo.network.Response;
import com.here.trackingdemo.network.models.Desired;
import com.here.trackingdemo.network.models.SampleData;

import java.util.List;

public class SendTelemetryUseCase {
    public Response<Desired> sendTelemetry(String trackingId, List<SampleData> telemetry) {
        return ApiClientWrapper.sendTelemetry(trackingId, telemetry);
    }
}
