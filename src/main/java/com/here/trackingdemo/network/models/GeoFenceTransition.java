/*
 * Models one geofence crossing event read from JSON and maps its inOut text to a TransitionType,
 * marking incomplete records as UNKNOWN.
 */
package com.here.trackingdemo.network.models;

import com.google.gson.annotations.SerializedName;
import com.here.trackingdemo.logger.Log;

public class GeoFenceTransition {
    private static final String LOG_TAG = "GeoFenceTransition";

    @SerializedName("timestamp")
    long mTimestamp;

    @SerializedName("inOut")
    String mInOut;

    @SerializedName("geofenceId")
    String mFenceId;

    @SerializedName("trackingId")
    String mThingAccountId;

    public long getTimestamp() {
        // A missing timestamp, read as 0, is replaced by the current time.
        return mTimestamp == 0 ? System.currentTimeMillis() : mTimestamp;
    }

    public String getFenceId() {
        return mFenceId;
    }

    public String getSenderId() {
        return mThingAccountId;
    }

    public boolean isValid() {
        // A transition counts as valid only when all four fields are present and the timestamp is
        // not 0.
        return mInOut != null && mFenceId != null && mThingAccountId != null && mTimestamp != 0;
    }

    public TransitionType getTransitionType() {
        if (!isValid()) {
            return TransitionType.UNKNOWN;
        }

        // The inOut text must match a constant's text exactly; for example, PING_IN_FENCE gives
        // MOVED_IN, and any other text is logged and gives UNKNOWN.
        if (mInOut.equals(TransitionType.MOVED_IN.text)) {
            return TransitionType.MOVED_IN;
        } else if (mInOut.equals(TransitionType.MOVED_OUT.text)) {
            return TransitionType.MOVED_OUT;
        } else if (mInOut.equals(TransitionType.MOVED_NEAR.text)) {
            return TransitionType.MOVED_NEAR;
        }

        Log.wtf(LOG_TAG, "Unknown transition type: " + mInOut);
        return TransitionType.UNKNOWN;
    }

    public enum TransitionType {
        MOVED_IN("PING_IN_FENCE"),
        MOVED_OUT("PING_OUTSIDE_FENCE"),
        MOVED_NEAR("PING_NEAR_FENCE_BOUNDARY"),
        UNKNOWN("UNKNOWN");

        final String text;

        TransitionType(String text) {
            this.text = text;
        }
    }
}
