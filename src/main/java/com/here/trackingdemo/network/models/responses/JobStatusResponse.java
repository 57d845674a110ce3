package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Job status response as JSON
 */
public class JobStatusResponse {

    /**
     * String representation of the job status
     */
    @SerializedName("status")
    private String mStatus;

    /**
     * Job completion percentage
     */
    @SerializedName("percent")
    private String mPercent;

    /**
     * Gets the job status
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * Sets the job status
     */
    public void setStatus(String jobStatus) {
        mStatus = jobStatus;
    }

    /**
     * Gets the job completion percentage
     */
    public String getPercent() {
        return mPercent;
    }

    /**
     * Sets the job completion percentage
     */
    public void setPercent(String jobPercentage) {
        mPercent = jobPercentage;
    }

}
