/*
 * Sizes a status bar background view and colors the status bar. On Android 15 and later,
 * setStatusBarBackgroundHeight attaches a StatusBarInsetsListener, which routes each insets pass
 * back through applyStatusBarInsets to set the view's height to the status bar's top inset.
 * setStatusBarColor works on the activity window separately.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public final class BarsHelper {
    private BarsHelper() {
    }

    public static WindowInsets applyStatusBarInsets(View v, WindowInsets insets) {
        return applyStatusBarHeight(v, insets);
    }

    private static WindowInsets applyStatusBarHeight(View v, WindowInsets insets) {
        int statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top;
        
        // The view must already have layout params; a 63 px top inset, for example, makes the view
        // 63 px tall.
        v.getLayoutParams().height = statusBarHeight;
        v.requestLayout();
        
        // Returning CONSUMED stops these insets from being passed on to the view's children.
        return WindowInsets.CONSUMED;
    }

    public static void setStatusBarBackgroundHeight(View barBackgroundView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            barBackgroundView.setOnApplyWindowInsetsListener(new StatusBarInsetsListener());
        }
    }

    public static void setStatusBarColor(Activity activity, int statusBarColorResId) {
        int statusBarColor = ContextCompat.getColor(activity, statusBarColorResId);
        Window window = activity.getWindow();

        // The window must draw system bar backgrounds for setStatusBarColor to have a visible
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }
}
