/*
 * Reads the "id" and "message" fields of a create geofence response; each getter returns null when
 * its field is absent from the JSON.
 */
package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Create geofence API response
 */
public class CreateGeoFenceResponse {
    @SerializedName("id")
    String mId;

    @SerializedName("message")
    String mMessage;

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }
}
