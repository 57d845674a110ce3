/*
 * Calls provideAndLog on every registered KPI provider on the Handler's thread, then reposts
 * itself KPI_INTERVAL (30000 ms) later. The copy-on-write set ignores duplicate providers and lets
 * add run during a pass. start posts only when not already started, and stop removes pending runs
 * and clears that flag.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.os.Handler;

import com.here.trackingdemo.trackerlibrary.providers.KpiDataProvider;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class KpiRunner implements Runnable {

    /**
     * The iterator in run works on a snapshot, so a provider added mid-pass is first called on the
     * next pass.
     */
    private final CopyOnWriteArraySet<KpiDataProvider> mProviders;
    private final Handler mHandler;

    /**
     * Keeps a second start from scheduling a parallel chain. The flag does not protect against a
     * stray post made by other code.
     */
    private boolean mStarted;

    public KpiRunner(Handler handler) {
        this.mHandler = handler;

        mProviders = new CopyOnWriteArraySet<>();
    }

    public final void add(KpiDataProvider kpiDataProvider) {
        mProviders.add(kpiDataProvider);
    }

    @Override
    public void run() {
        Iterator<KpiDataProvider> iterator = mProviders.iterator();

        while (iterator.hasNext()) {
            KpiDataProvider kpiDataProvider = iterator.next();

            kpiDataProvider.provideAndLog();
        }

        mHandler.postDelayed(this, KpiRunnerKt.KPI_INTERVAL);
    }

    public final void start() {
        if (mStarted) {
            return;
        }

        mStarted = true;

        mHandler.post(this);
    }

    public final void stop() {
        mHandler.removeCallbacks(this);

        mStarted = false;
    }
}
