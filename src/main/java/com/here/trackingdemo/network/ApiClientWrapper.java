package com.here.trackingdemo.network;

import com.here.trackingdemo.network.models.Desired;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.responses.AliasesResponse;
import com.here.trackingdemo.network.models.responses.ThingToken;
import com.here.trackingdemo.network.models.responses.TrackingIdResponse;
import com.here.trackingdemo.network.retrofit.RetrofitApiClient;

import java.util.List;

/**
 * Static access to the API client of the current environment. The synchronous calls return null
 * when no answer arrives.
 */
public final class ApiClientWrapper {

    /**
     * volatile, so a client set by initialize on one thread is used by every thread at its next
     * call.
     */
    private static volatile RetrofitApiClient mClient;

    private ApiClientWrapper() {
        // hidden constructor
    }

    /**
     * Replaces the client, e.g. when the environment changes.
     */
    public static void initialize(RetrofitApiClient client) {
        // Calls already under way finish on the old client.
        mClient = client;
    }

    public static Response<ThingToken> getToken() {
        // Blocking; initialize must have run first, and this must stay off the main thread.
        return mClient.getToken();
    }

    public static Response<TrackingIdResponse> getTrackingId(String thingId) {
        return mClient.getTrackingId(thingId);
    }

    public static Response<Desired> sendTelemetry(String id, List<SampleData> samples) {
        return mClient.sendTelemetry(id, samples);
    }

    public static void getAliases(String trackingId, String type,
            NetworkCallback<AliasesResponse> callback) {
        // Asynchronous: returns at once and reports through the callback.
        mClient.getAliases(trackingId, type, callback);
    }
}
