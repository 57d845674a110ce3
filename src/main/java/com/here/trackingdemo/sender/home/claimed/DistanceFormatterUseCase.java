/*
 * Wraps a distance utility behind an injectable object that holds a Context, turning a whole
 * number of meters into display text.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import com.here.trackingdemo.utils.DistanceUtils;

public final class DistanceFormatterUseCase {

    private final Context context;

    public DistanceFormatterUseCase(Context context) {
        this.context = context;
    }

    public final String getFormattedDistanceStringFromMeters(int distanceInMeters) {
        return DistanceUtils.getFormattedDistanceString(context, distanceInMeters);
    }
}
