/*
 * Gson model of a geofence. Type and definition are fixed at construction, while the name can
 * still be changed through setName. Gson fills the fields directly under the JSON keys name, type
 * and definition.
 */
package com.here.trackingdemo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Name, type and shape of a geofence, as the service holds them.
 */
public class GeoFenceDefinition {
    @SerializedName("name")
    private String mName;
    @SerializedName("type")
    private final GeoFenceType mGeoFenceType;
    @SerializedName("definition")
    private final Definition mDefinition;

    public GeoFenceDefinition(String name, GeoFenceType geoFenceType, Definition definition) {
        mName = name;
        mGeoFenceType = geoFenceType;
        mDefinition = definition;
    }

    public Definition getDefinition() {
        return mDefinition;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public GeoFenceType getGeoFenceType() {
        return mGeoFenceType;
    }
}
