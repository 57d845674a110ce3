/*
 * Fixed-answer version checks: each "or above" method returns true and isBelowMarshmallow returns
 * false, whatever the device.
 */
package com.here.trackingdemo.trackerlibrary.utils;

public final class AndroidVersions {
    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private AndroidVersions() {
    }

    public static boolean isLollipopOrAbove() {
        return true;
    }

    public static boolean isMarshmallowOrAbove() {
        return true;
    }

    public static boolean isNougatPlusOrAbove() {
        return true;
    }

    public static boolean isBelowMarshmallow() {
        return false;
    }
}
