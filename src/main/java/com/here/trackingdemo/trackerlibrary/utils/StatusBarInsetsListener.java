/*
 * Passes each window insets pass for a view to BarsHelper, which sets the view's height to the
 * status bar's top inset.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import android.view.View;
import android.view.WindowInsets;

public final class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        return BarsHelper.applyStatusBarInsets(v, windowInsets);
    }
}
