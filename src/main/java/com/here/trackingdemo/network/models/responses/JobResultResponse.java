package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;
import com.here.trackingdemo.network.models.Thing;

/**
 * Job results response as JSON
 */
public class JobResultResponse {
    /**
     * Thing credentials
     */
    @SerializedName("thing")
    private Thing mThing;

    /**
     * Create thing status code
     */
    @SerializedName("statusCode")
    private Integer mStatusCode;

    /**
     * Gets the created thing details
     */
    public Thing getThing() {
        return mThing;
    }

    /**
     * Gets the creation status code
     */
    public Integer getStatusCode() {
        return mStatusCode;
    }

    /**
     * Sets the created thing details
     */
    public void setThing(Thing thingCredentials) {
        mThing = thingCredentials;
    }

    /**
     * Sets the creation status code
     */
    public void setStatusCode(Integer statusCode) {
        mStatusCode = statusCode;
    }

}
