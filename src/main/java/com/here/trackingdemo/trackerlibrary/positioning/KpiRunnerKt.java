package com.here.trackingdemo.trackerlibrary.positioning;

/**
 * Object for {@link KpiRunner} constants.
 */
public final class KpiRunnerKt {
    // 30 seconds between KPI runs
    static final long KPI_INTERVAL = 30 * 1000;
}
