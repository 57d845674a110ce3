/*
 * Pairs a device's tracking id, read from the JSON "trackingId" key, with its shadow; both fields
 * are final and are set only by the constructor or by Gson.
 */
package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;
import com.here.trackingdemo.network.models.Shadow;

/**
 * A device
 */
public class Device {

    @SerializedName("trackingId")
    private final String mId;

    @SerializedName("shadow")
    private final Shadow mShadow;


    public Device(String id, Shadow shadow) {
        mId = id;
        mShadow = shadow;
    }

    public String getId() {
        return mId;
    }

    public Shadow getShadow() {
        return mShadow;
    }
}
