/*
 * Maps one page of traces from JSON: the traces under "data", their metadata under "metaData", and
 * a "pageToken" string. Gson fills fields by these annotated names, and any absent key leaves its
 * field null.
 */
package com.here.trackingdemo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of traces entity
 */
public class TracesPage {

    @SerializedName("pageToken")
    String mPageToken;

    @SerializedName("data")
    List<Trace> mTraces;

    @SerializedName("metaData")
    TracesMetadata mTracesMetadata;

    public String getPageToken() {
        return mPageToken;
    }

    public TracesMetadata getTraceMetadata() {
        return mTracesMetadata;
    }

    public void setTraceMetadata(TracesMetadata mTracesMetadata) {
        this.mTracesMetadata = mTracesMetadata;
    }

    public List<Trace> getTraces() {
        return mTraces;
    }

    public void setTraces(List<Trace> mTraces) {
        this.mTraces = mTraces;
    }

}
