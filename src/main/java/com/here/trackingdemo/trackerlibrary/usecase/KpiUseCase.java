package com.here.trackingdemo.trackerlibrary.usecase;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;

/**
 * Use case class to log KPI events
 */
public class KpiUseCase {
    /**
     * Kept so each log call can pass the same context to the shared helper.
     */
    private final Context mContext;

    public KpiUseCase(Context context) {
        mContext = context;
    }

    /**
     * Get KpiHelper singleton instance
     */
    public KpiHelper getKpiHelper() {
        // Every use case instance talks to the same process-wide helper, so restore state is
        // shared across them.
        return KpiHelper.getInstance();
    }

    /**
     * Log app ready event
     */
    public void logAppReady() {
        getKpiHelper().logAppReady(mContext);
    }

    /**
     * Log restored from background event
     */
    public void logRestoredFromBackground() {
        // Logs only if a restore start was recorded earlier; otherwise this call does nothing.
        getKpiHelper().logRestoredFromBackground(mContext);
    }
}
