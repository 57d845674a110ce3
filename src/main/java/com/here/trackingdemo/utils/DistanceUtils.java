package com.here.trackingdemo.utils;

import android.content.Context;

import com.here.trackingdemo.network.R;

import java.util.Locale;

/**
 * This class contains static helpers for formatting different types of distances to strings.
 */
public final class DistanceUtils {

    private static final int ONE_KILOMETER_IN_METERS = 1000;

    private DistanceUtils() {}

    /**
     * Returns a generic formatted string from the passed in distance that converts
     * meters to a more readable kilometer smart string
     */
    public static String getFormattedDistanceString(Context context, int distanceInMeters) {
        // Kilometres are truncated, not rounded, so 1999 m is shown as 1 km.
        String distanceString;
        // Distances below 1000 m, including negative ones, are shown in metres.
        if (distanceInMeters < ONE_KILOMETER_IN_METERS) {
            distanceString = context.getString(
                    R.string.default_distance_suffix_meters, String.valueOf(distanceInMeters));
        } else {
            int kilometers = distanceInMeters / ONE_KILOMETER_IN_METERS;
            distanceString = context.getString(
                    R.string.default_distance_suffix_kilometers, String.valueOf(kilometers));
        }
        return distanceString;
    }

    /**
     * Returns a string from a passed in distance using the following format:
     *
     * < 1 Km (< 1000 meters):
     * X m
     *
     * 1 km - 10 km (1000 - 10 000 meters):
     * X.X Km
     *
     * >= 10 Km (>= 10 000 meters):
     * X Km
     */
    public static String getPreciseFormattedDistanceString(Context context, double distanceInMeters) {
        String distanceString;
        // Rounding can make the boundaries visible: 999.6 m prints as "1000 m", and 9999 m prints
        // as "10.0 km" with one decimal.
        if (distanceInMeters < ONE_KILOMETER_IN_METERS) {
            // The default locale decides the decimal separator, in line with the resource strings
            // shown to the user.
            distanceString = context.getString(
                    R.string.default_distance_suffix_meters, String.format(Locale.getDefault(), "%.0f", distanceInMeters)
            );
        } else if (distanceInMeters < 10 * ONE_KILOMETER_IN_METERS) {
            double kilometers = distanceInMeters / ONE_KILOMETER_IN_METERS;
            distanceString = context.getString(R.string.default_distance_suffix_kilometers,
                    String.format(Locale.getDefault(), "%.1f", kilometers));
        } else {
            double kilometers = distanceInMeters / ONE_KILOMETER_IN_METERS;
            distanceString = context.getString(R.string.default_distance_suffix_kilometers,
                    String.format(Locale.getDefault(), "%.0f", kilometers));
        }
        return distanceString;
    }
}
