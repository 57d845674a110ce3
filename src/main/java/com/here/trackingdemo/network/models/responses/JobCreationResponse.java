package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Job creation response as JSON
 */
public class JobCreationResponse {

    /**
     * Job ID field
     */
    @SerializedName("requestId")
    private String mJobId;

    /**
     * Retrieves the job id
     */
    public String getJobId() {
        return mJobId;
    }

    /**
     * Sets the job id
     */
    public void setJobId(String jobId) {
        mJobId = jobId;
    }
}
