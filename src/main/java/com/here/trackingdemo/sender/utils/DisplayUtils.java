package com.here.trackingdemo.sender.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
        // Hidden constructor
    }

    /**
     * @return The width of the display in pixels.
     */
    public static int getDisplayWidth(Context context) {
        // Read from the context's resources, so the width follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
