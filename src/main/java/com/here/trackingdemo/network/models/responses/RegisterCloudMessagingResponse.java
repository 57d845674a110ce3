/*
 * Reads the "status" and "message" fields of a cloud messaging registration response, keeping both
 * as plain strings.
 */
package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Register cloud messaging API response
 */
public class RegisterCloudMessagingResponse {
    @SerializedName("status")
    String mStatus;

    @SerializedName("message")
    String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public String getStatus() {
        return mStatus;
    }
}
