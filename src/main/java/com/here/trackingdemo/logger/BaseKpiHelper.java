package com.here.trackingdemo.logger;

import android.content.Context;

import com.here.trackingdemo.network.R;

/**
 * A helper that builds and logs KPI messages.
 */
public class BaseKpiHelper {

    /**
     * A non-null field marks a launch whose start was logged but whose finish was not yet logged.
     */
    private KpiEvent mColdAppLaunchEvent;
    private KpiEvent mWarmAppLaunchEvent;

    /**
     * An enumeration that describes a result of an operation.
     */
    public enum Result {

        /** A success result. */
        SUCCESS,

        /** An operation was finished with error. */
        ERROR,

        /** A operation failed. */
        FAILURE,

        /** A operation was cancelled. */
        CANCEL,
    }

    /**
     * Indicates that an application launched and is ready for use.
     *
     * @param context Needs to be application context or UI context.
     */
    public void logAppReady(final Context context) {
        // The field is cleared before logging, so repeated calls log the finish event at most once
        // per launch.
        if (mColdAppLaunchEvent != null) {
            mColdAppLaunchEvent = null;
            KpiEvent.Type eventType = KpiEvent.Type.COLD_APP_LAUNCH_FINISH;
            String message = context.getString(
                    R.string.kpi_message_app_launch_finish, context.getString(R.string.app_name));
            logKpi(new KpiEvent(context, eventType, message));
        }

        // Checked independently of the cold branch; if both launches were pending, both finish
        // events are logged in one call.
        if (mWarmAppLaunchEvent != null) {
            mWarmAppLaunchEvent = null;
            KpiEvent.Type eventType = KpiEvent.Type.WARM_APP_LAUNCH_FINISH;
            String message = context.getString(
                    R.string.kpi_message_app_launch_finish, context.getString(R.string.app_name));
            logKpi(new KpiEvent(context, eventType, message));
        }
    }

    /**
     * Indicates that battery info changes.
     * Pass null to level, temperature or isCharging if the value is unknown.
     *
     * @param context          Needs to be application context or UI context.
     * @param batteryLevel     Battery level.
     * @param batteryTemp      Battery temperature.
     * @param isBatteryCharging Battery charging state.
     */
    public void logBatteryInfo(
            final Context context,
            final Integer batteryLevel,
            final Double batteryTemp,
            final Boolean isBatteryCharging) {
        KpiEvent.Type eventType = KpiEvent.Type.BATTERY_INFO;
        // Each null argument becomes an "unknown" text instead of the literal "null", so partial
        // battery data can still be logged.
        String batteryLevelMessage = batteryLevel == null
                ? context.getString(R.string.kpi_message_battery_info_level_unknown)
                : context.getString(
                    R.string.kpi_message_battery_info_level, String.valueOf(batteryLevel));
        String batteryTempMessage = batteryTemp == null
                ? context.getString(R.string.kpi_message_battery_info_temperature_unknown)
                : context.getString(R.string.kpi_message_battery_info_temperature, String.valueOf(
                batteryTemp));
        String isBatteryChargingMessage = isBatteryCharging == null
                ? context.getString(R.string.kpi_message_battery_info_charging_unknown)
                : isBatteryCharging
                ? context.getString(R.string.kpi_message_battery_info_charging)
                : context.getString(R.string.kpi_message_battery_info_not_charging);
        // The format resource must take four arguments in this order: app name, level, temperature
        // and charging texts.
        String message = context.getString(
                R.string.kpi_message_battery_info, context.getString(R.string.app_name),
                batteryLevelMessage, batteryTempMessage, isBatteryChargingMessage);
        logKpi(new KpiEvent(context, eventType, message));
    }

    /**
     * Indicates that an application cold launched.
     *
     * @param context Needs to be application context or UI context.
     */
    public void logColdAppLaunch(final Context context) {
        KpiEvent.Type eventType = KpiEvent.Type.COLD_APP_LAUNCH_START;
        String message = context.getString(
                R.string.kpi_message_app_launch_cold_start, context.getString(R.string.app_name));
        // Kept so that logAppReady can pair it with a finish event; a later cold launch overwrites
        // a pending one.
        mColdAppLaunchEvent = new KpiEvent(context, eventType, message);
        logKpi(mColdAppLaunchEvent);
    }

    /**
     * Indicates that CPU usage percentage changed.
     *
     * @param context    Needs to be application context or UI context.
     * @param cpuPercent The CPU usage as text.
     */
    public void logCpuUsage(final Context context, final String cpuPercent) {
        KpiEvent.Type eventType = KpiEvent.Type.CPU_USAGE;
        String message = context.getString(
                R.string.kpi_message_cpu_usage, context.getString(R.string.app_name), cpuPercent);
        logKpi(new KpiEvent(context, eventType, message));
    }

    /**
     * Submits a new KPI message to be logged with write to file operation done in background.
     *
     * @param event A KPI event.
     */
    public void logKpi(final KpiEvent event) {
        // Goes through the Kpi singleton, which drops the event when no KPI file is set and writes
        // only once 100 entries are cached.
        Log.toKpi(event);
    }

    /**
     * Submits a new KPI message to be logged and immediately writes it to the file.
     *
     * @param event A KPI event.
     */
    public void logKpiImmediately(final KpiEvent event) {
        // The event is cached first so that the forced write includes it; the write itself still
        // runs on a background thread.
        Log.toKpi(event);
        Log.writeKpiToFile();
    }

    /**
     * Indicates that memory usage changed.
     *
     * @param context     Needs to be application context or UI context.
     * @param memoryUsage The memory usage as text.
     */
    public void logMemoryUsage(final Context context, final String memoryUsage) {
        KpiEvent.Type eventType = KpiEvent.Type.MEMORY_USAGE;
        String message = context.getString(
                R.string.kpi_message_memory_usage, context.getString(R.string.app_name),
                memoryUsage);
        logKpi(new KpiEvent(context, eventType, message));
    }

    /**
     * Indicates that network traffic changed.
     *
     * @param context Needs to be application context or UI context.
     * @param rxTraffic Received traffic as text.
     * @param txTraffic Sent traffic as text.
     */
    public void logNetworkTraffic(
            final Context context, final String rxTraffic, final String txTraffic) {
        KpiEvent.Type eventType = KpiEvent.Type.NETWORK_TRAFFIC;
        String message = context.getString(
                R.string.kpi_message_network_traffic, context.getString(R.string.app_name),
                rxTraffic, txTraffic);
        logKpi(new KpiEvent(context, eventType, message));
    }

    /**
     * Indicates that an application warm launched.
     *
     * @param context Needs to be application context or UI context.
     */
    public void logWarmAppLaunch(final Context context) {
        // A warm start is ignored while any launch is still pending, so a cold launch is never
        // reported as warm as well.
        if (mColdAppLaunchEvent != null || mWarmAppLaunchEvent != null) {
            return;
        }

        KpiEvent.Type eventType = KpiEvent.Type.WARM_APP_LAUNCH_START;
        String message = context.getString(
                R.string.kpi_message_app_launch_warm_start, context.getString(R.string.app_name));
        mWarmAppLaunchEvent = new KpiEvent(context, eventType, message);
        logKpi(mWarmAppLaunchEvent);
    }

    /**
     * Logs a warning KPI message.
     *
     * @param context Needs to be application context or UI context.
     * @param text    A warning-descriptive text message.
     */
    public void logWarning(final Context context, final String text) {
        KpiEvent.Type eventType = KpiEvent.Type.WARNING;
        String warningMessage = context.getString(
                R.string.kpi_message_warning, context.getString(R.string.app_name), text);
        logKpi(new KpiEvent(context, eventType, warningMessage));
    }
}
