/*
 * Builds the one-line location-update summary. Two intervals in seconds become text through the
 * time formatter and fill a summary string resource. When smart tracking is on, a distance
 * sentence from the distance formatter is appended after a space.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.common.TimeFormatterUseCase;

public final class LocationUpdatesFormatterUseCase {

    private final Context context;

    private final TimeFormatterUseCase timeFormatter;

    private final DistanceFormatterUseCase distanceFormatter;

    public final String getLocationUpdatesString(int shortestIntervalS, int fastestIntervalS,
                                                 boolean isSmartTrackingEnabled, int minSmartTrackingDistanceM) {
        // This array is the format-argument list, so the shortest interval fills the first
        // placeholder and the fastest interval fills the second.
        Object[] intervals = new Object[]{timeFormatter.getFormattedTimeStringFromSeconds(shortestIntervalS), null};
        intervals[1] = timeFormatter.getFormattedTimeStringFromSeconds(fastestIntervalS);
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.settings_location_update_summary, intervals));
        // Example: with smart tracking off, minSmartTrackingDistanceM is ignored and only the
        // interval sentence is returned, with no trailing space.
        if (isSmartTrackingEnabled) {
            builder.append(" ");
            Object[] distance = new Object[]{distanceFormatter.getFormattedDistanceStringFromMeters(minSmartTrackingDistanceM)};
            builder.append(context.getString(R.string.settings_location_update_distance_summary, distance));
        }

        return builder.toString();
    }

    public LocationUpdatesFormatterUseCase(Context context, TimeFormatterUseCase timeFormatter, DistanceFormatterUseCase distanceFormatter) {
        this.context = context;
        this.timeFormatter = timeFormatter;
        this.distanceFormatter = distanceFormatter;
    }
}
