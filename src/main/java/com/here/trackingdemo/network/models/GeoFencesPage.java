/*
 * Holds one page of geofences from JSON along with the page token read from its pageToken field.
 */
package com.here.trackingdemo.network.models;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeoFencesPage {
    @SerializedName("data")
    List<GeoFence> mGeoFences;
    @SerializedName("pageToken")
    String mPageToken;

    public String getPageToken() {
        return mPageToken;
    }

    public List<GeoFence> getGeoFences() {
        // A missing list gives a fresh empty list that is not stored, so items added to it are
        // lost.
        return mGeoFences == null ? new ArrayList<>() : mGeoFences;
    }

    @VisibleForTesting
    public void setGeoFences(List<GeoFence> geoFences) {
        mGeoFences = geoFences;
    }
}
