/*
 * Holds the trace count that Gson reads from the "traceCount" JSON field; it stays null when the
 * field is absent.
 */
package com.here.trackingdemo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Traces metadata
 */
public class TracesMetadata {

    @SerializedName("traceCount")
    Integer mTraceCount;

    public Integer getTraceCount() {
        return mTraceCount;
    }

    public void setTraceCount(Integer mTraceCount) {
        this.mTraceCount = mTraceCount;
    }
}
