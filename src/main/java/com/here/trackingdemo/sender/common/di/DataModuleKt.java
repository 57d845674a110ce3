/*
 * Holds the preferences file name, the same text DataModule passes literally.
 */
package com.here.trackingdemo.sender.common.di;

public final class DataModuleKt {
    private static final String ENCRYPTION_PREFS = "ENCRYPTION_PREFS";
}
