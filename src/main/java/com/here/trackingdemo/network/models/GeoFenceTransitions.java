/*
 * Holds the transition list from JSON and filters it down to valid entry and exit events.
 */
package com.here.trackingdemo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeoFenceTransitions {
    @SerializedName("data")
    public List<GeoFenceTransition> mData;

    public List<GeoFenceTransition> extractInOutTransitions() {
        // Filtering runs on a copy, so mData keeps every entry; valid records with unrecognized
        // text come back as UNKNOWN and are kept.
        List<GeoFenceTransition> InOutTransitions = new ArrayList<>();
        if (mData == null) {
            return InOutTransitions;
        }
        InOutTransitions.addAll(mData);
        Iterator<GeoFenceTransition> iterator = InOutTransitions.iterator();
        while (iterator.hasNext()) {
            GeoFenceTransition transition = iterator.next();
            if (!transition.isValid() || transition.getTransitionType() == GeoFenceTransition.TransitionType.MOVED_NEAR) {
                iterator.remove();
            }
        }
        return InOutTransitions;
    }
}
