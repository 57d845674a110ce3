package com.here.trackingdemo.trackerlibrary.usecase;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;

/**
 * Use case class to show notification on main thread.
 */
public class NotificationUseCase {
    private final Context mContext;

    /**
     * Null is tolerated: the notification is then logged but no toast is shown.
     */
    public NotificationUseCase(Context context) {
        mContext = context;
    }

    /**
     * Logs the message and, if notifications are enabled, shows it as a toast on the main thread
     *
     * @param logTag  The log tag
     * @param message The message
     */
    public void showNotification(String logTag, String message) {
        // The message is always logged; the toast appears only when the global flag is on.
        SettingsUtils.showNotificationOnMainThread(mContext, logTag, message);
    }
}
