package com.here.trackingdemo.trackerlibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.here.trackingdemo.logger.Log;

/**
 * Settings helper class (custom local settings)
 */
public final class SettingsUtils {
    /**
     * Custom flag to show notifications on the screen
     */
    private static boolean mShowNotifications = false;

    /**
     * Set the show notifications flag
     *
     * @param value True to show, false to hide
     */
    @SuppressWarnings("unused")
    public static void setShowNotificationsFlag(boolean value) {
        mShowNotifications = value;
    }

    /**
     * Logs the message and, if notifications are enabled, shows it as a toast on the main thread
     *
     * @param context The caller's context
     * @param logTag  The log tag
     * @param message The message
     */
    public static void showNotificationOnMainThread(Context context, String logTag, String message) {
        Log.d(logTag, message);
        if (mShowNotifications && context != null) {
            // Posted to the main looper because toasts must be shown from the UI thread, whatever
            // the caller's thread.
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, message));
        }
    }

    /**
     * Show a toast with the given message
     *
     * @param context The caller's context
     * @param message The message to show
     */
    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
