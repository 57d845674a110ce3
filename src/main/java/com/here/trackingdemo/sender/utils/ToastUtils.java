package com.here.trackingdemo.sender.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
        // Hidden constructor
    }

    /**
     * Shows a short toast; posted to the main looper, so any thread may call it.
     */
    public static void showToastOnMainThread(Context context, String message) {
        // A new Handler each call; the toast shows later, after this method has returned.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Like showToastOnMainThread, with the toast in the middle of the screen.
     */
    public static void showScreenCenteredToastOnMainThread(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // Offsets 0, 0 keep it exactly centered. The gravity must be set before show.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
