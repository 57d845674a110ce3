/*
 * Holds the key string for the warning-shown flag as a private constant.
 */
package com.here.trackingdemo.sender.home.claimed;

public final class WarningDataSourceKt {
    private static final String WARNING_DIALOG_SHOWN = "WARNING_DIALOG_SHOWN";
}
