/*
 * Wraps a messaging token string that Gson serializes under the JSON key channelUri.
 */
package com.here.trackingdemo.network.models;

import com.google.gson.annotations.SerializedName;

public class CloudMessagingToken {
    @SerializedName("channelUri")
    private final String mToken;

    public CloudMessagingToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
