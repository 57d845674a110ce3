/*
 * Reads the current battery-changed broadcast and turns its extras into a level percentage, a
 * charging flag and a temperature, caching them in fields. The public getters and provideAndLog
 * all refresh those fields first and then package them into RefAppData, ReportedSensorData or a
 * KPI log entry. If no broadcast is available, the previously cached values are reused unchanged.
 */
package com.here.trackingdemo.trackerlibrary.providers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.network.models.BatteryState;
import com.here.trackingdemo.network.models.RefAppData;
import com.here.trackingdemo.network.models.ReportedSensorData;

public class BatteryStatusProvider implements KpiDataProvider {
    /**
     * Divisor applied to the raw temperature extra, so a raw value of 315 becomes 31.5.
     */
    static final double TEMPERATURE_SCALE_FACTOR = 10f;

    private final Context mContext;
    private final BaseKpiHelper mKpiHelper;
    /**
     * Nullable caches: null means the extra was absent in the last read broadcast, or that no
     * broadcast has been read yet.
     */
    private Integer mBatteryLevel;
    private Boolean mIsCharging;
    private Double mTemperature;

    public BatteryStatusProvider(Context context, BaseKpiHelper kpiHelper) {
        mContext = context.getApplicationContext();
        mKpiHelper = kpiHelper;
    }

    private RefAppData buildRefAppData(Integer batteryLevel, Boolean isCharging,
            Double temperature) {
        BatteryState batteryState = new BatteryState();
        // Only values that are present are set, so a missing extra leaves the BatteryState default
        // in place instead of writing null.
        if (batteryLevel != null) {
            batteryState.setLevel(batteryLevel);
        }
        if (isCharging != null) {
            batteryState.setCharging(isCharging);
        }
        if (temperature != null) {
            batteryState.setTemperature(temperature);
        }

        RefAppData refAppData = new RefAppData();
        refAppData.setBatteryState(batteryState);
        return refAppData;
    }

    private ReportedSensorData buildReportedSensorData() {
        ReportedSensorData reportedSensorData = new ReportedSensorData();
        // Temperature is not part of this payload, only level and charging state.
        reportedSensorData.setBatteryLevel(mBatteryLevel);
        reportedSensorData.setBatteryIsCharging(mIsCharging);
        return reportedSensorData;
    }

    private Integer getBatteryLevel(Intent intent) {
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A scale of zero or less is rejected to avoid dividing by it; for example, level 45 and
        // scale 50 give 45 / 50 * 100 = 90, and the int cast truncates any fraction.
        if (rawLevel == -1 || scale <= 0) {
            return null;
        }
        return (int) (rawLevel / (float) scale * 100f);
    }

    private Boolean getIsCharging(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if (status == -1) {
            return null;
        }
        // A full battery counts as charging; discharging or unknown statuses give false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private Double getTemperature(Intent intent) {
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        if (temperature == -1) {
            return null;
        }
        return temperature / TEMPERATURE_SCALE_FACTOR;
    }

    private void provideBatteryData() {
        Intent intent = getBatteryIntent();
        // With no broadcast, the fields keep their earlier values rather than being cleared.
        if (intent == null) {
            return;
        }
        mBatteryLevel = getBatteryLevel(intent);
        mIsCharging = getIsCharging(intent);
        mTemperature = getTemperature(intent);
    }

    /**
     * Get the intent through battery changed action.
     *
     * @return the intent
     */
    public Intent getBatteryIntent() {
        // Registering a null receiver only returns the current sticky broadcast and does not
        // subscribe to later changes.
        return mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public RefAppData getRefAppData() {
        provideBatteryData();
        return buildRefAppData(mBatteryLevel, mIsCharging, mTemperature);
    }

    public ReportedSensorData getReportedSensorData() {
        provideBatteryData();
        return buildReportedSensorData();
    }

    @Override
    public void provideAndLog() {
        provideBatteryData();
        mKpiHelper.logBatteryInfo(mContext, mBatteryLevel, mTemperature, mIsCharging);
    }
}
