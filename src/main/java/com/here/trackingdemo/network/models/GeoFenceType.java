/*
 * Lists the geofence shapes; Gson maps JSON values circle and polygon to them, and GeoFence
 * parcels them by ordinal.
 */
package com.here.trackingdemo.network.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Supported geofence types: circle and polygon.
 */
public enum GeoFenceType {
    @SerializedName("circle") CIRCLE,
    @SerializedName("polygon") POLYGON;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
