/*
 * Holds an access token and its "expiresIn" value, both read from a thing token response.
 */
package com.here.trackingdemo.network.models.responses;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Thing token response
 */
public class ThingToken {
    @SerializedName("accessToken")
    String mAccessToken;

    @SerializedName("expiresIn")
    Long mExpiresIn;

    public String getAccessToken() {
        return mAccessToken;
    }

    public Long getExpiresIn() {
        return mExpiresIn;
    }

    /**
     * Both checks must pass: the token must be non-empty, and expiresIn must be present and above
     * zero, so a missing expiresIn or one of 0 makes the token invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mAccessToken) &&
                mExpiresIn != null && mExpiresIn > 0;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public void setExpiresIn(Long mExpiresIn) {
        this.mExpiresIn = mExpiresIn;
    }
}
