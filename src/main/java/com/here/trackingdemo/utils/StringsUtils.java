/*
 * Treats null or zero-length strings as empty; whitespace-only strings are not.
 */
package com.here.trackingdemo.utils;

public final class StringsUtils {

    private StringsUtils() {}

    public static boolean isEmpty(String stringToCheck) {
        return stringToCheck == null || stringToCheck.equals("");
    }
}
