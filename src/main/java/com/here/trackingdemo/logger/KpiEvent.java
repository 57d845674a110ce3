/*
 * Represents one KPI log entry. The constructor stamps it with the current wall-clock time,
 * resolves a localized tag from its Type and keeps the caller's message. getFormattedMessage later
 * turns these into one newline-terminated line. CachedLogger sorts those lines by timestamp and
 * concatenates them before writing them to the KPI file. BaseKpiHelper builds these events and
 * passes them to Log.toKpi.
 */
package com.here.trackingdemo.logger;

import android.content.Context;

import com.here.trackingdemo.network.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Contains information of a particular KPI event.
 */
public class KpiEvent extends Entry {

    /**
     * CachedLogger joins formatted messages with no separator of its own, so this terminator is
     * what keeps each event on its own line in the file.
     */
    private final static String BREAK_LINE = "\n";
    /**
     * Writes month, day, 24-hour time and milliseconds but no year, so lines from different years
     * cannot be told apart by the time alone.
     */
    private final static String DATE_FORMAT = "MM-dd HH:mm:ss.SSS";

    private final String mEventTag;
    private final String mEventMessage;

    public KpiEvent(final Context context, final Type type, final String message) {
        // The time is taken at construction, not at write time. Sorting by it before writing
        // restores creation order, even though writing happens later on a background thread.
        super(System.currentTimeMillis());
        mEventTag = getEventTag(context, type);
        mEventMessage = message;
    }

    /**
     * The start and finish types of one operation share a single tag, so a reader pairs them by
     * tag and tells them apart by message. The default branch is reached only by a Type with no
     * case here, and that type gets an empty tag. A null type throws NullPointerException at the
     * switch.
     */
    private String getEventTag(final Context context, final Type type) {
        final int eventTagResId;
        switch (type) {
            case COLD_APP_LAUNCH_START:
            case COLD_APP_LAUNCH_FINISH:
                eventTagResId = R.string.kpi_tag_cold_app_launch;
                break;
            case WARM_APP_LAUNCH_START:
            case WARM_APP_LAUNCH_FINISH:
                eventTagResId = R.string.kpi_tag_warm_app_launch;
                break;
            case RESTORE_FROM_BACKGROUND_START:
            case RESTORE_FROM_BACKGROUND_FINISH:
                eventTagResId = R.string.kpi_tag_restore_from_background;
                break;
            case CPU_USAGE:
                eventTagResId = R.string.kpi_tag_cpu_usage;
                break;
            case MEMORY_USAGE:
                eventTagResId = R.string.kpi_tag_memory_usage;
                break;
            case BATTERY_INFO:
                eventTagResId = R.string.kpi_tag_battery_info;
                break;
            case PHONE_RESTARTED:
                eventTagResId = R.string.kpi_tag_phone_restart;
                break;
            case NETWORK_TRAFFIC:
                eventTagResId = R.string.kpi_tag_network_traffic;
                break;
            case SENDER_SEND_LOCATION_START:
            case SENDER_SEND_LOCATION_FINISH:
                eventTagResId = R.string.kpi_tag_send_location;
                break;
            case RECEIVER_FETCH_LAST_LOCATION_START:
            case RECEIVER_FETCH_LAST_LOCATION_FINISH:
                eventTagResId = R.string.kpi_tag_fetch_last_known_location;
                break;
            case RECEIVER_FETCH_TRACE_START:
            case RECEIVER_FETCH_TRACE_FINISH:
            case RECEIVER_FETCH_TRACE_PAGE_FINISH:
                eventTagResId = R.string.kpi_tag_fetch_trace;
                break;
            case RECEIVER_FETCH_THINGS_DATA_START:
            case RECEIVER_FETCH_THINGS_DATA_FINISH:
                eventTagResId = R.string.kpi_tag_fetch_things;
                break;
            case RECEIVER_SAVE_GEOFENCE_START:
            case RECEIVER_SAVE_GEOFENCE_FINISH:
                eventTagResId = R.string.kpi_tag_save_geofence;
                break;
            case RECEIVER_FETCH_GEOFENCE_TRANSITIONS_START:
            case RECEIVER_FETCH_GEOFENCE_TRANSITIONS_FINISH:
                eventTagResId = R.string.kpi_tag_geofence_transitions;
                break;
            case WARNING:
                eventTagResId = R.string.kpi_tag_warning;
                break;
            default:
                return "";
        }

        // The tag is resolved once, with the locale of the context at construction time, so the
        // stored text does not follow later locale changes.
        return context.getString(eventTagResId);
    }

    @Override
    public String getFormattedMessage() {
        Date date = new Date(mTimestamp);
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // this method runs on the writer threads CachedLogger starts. The time uses the default
        // locale at format time.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // The result has the form "time [tag] message" followed by a newline. For example, tag T
        // and message M give the formatted time, then " [T] M" and a line break.
        return new StringBuilder()
                .append(dateFormat.format(date))
                .append(" [")
                .append(mEventTag)
                .append("] ")
                .append(mEventMessage)
                .append(BREAK_LINE)
                .toString();
    }

    /**
     * The START and FINISH values bracket one operation. The TRACE operation also has a page-level
     * finish, and all three of its values map to the same tag.
     */
    public enum Type {
        PHONE_RESTARTED,
        NETWORK_TRAFFIC,
        CPU_USAGE,
        BATTERY_INFO,
        MEMORY_USAGE,
        COLD_APP_LAUNCH_START,
        COLD_APP_LAUNCH_FINISH,
        WARM_APP_LAUNCH_START,
        WARM_APP_LAUNCH_FINISH,
        RESTORE_FROM_BACKGROUND_START,
        RESTORE_FROM_BACKGROUND_FINISH,
        SENDER_SEND_LOCATION_START,
        SENDER_SEND_LOCATION_FINISH,
        RECEIVER_FETCH_LAST_LOCATION_START,
        RECEIVER_FETCH_LAST_LOCATION_FINISH,
        RECEIVER_FETCH_TRACE_START,
        RECEIVER_FETCH_TRACE_FINISH,
        RECEIVER_FETCH_TRACE_PAGE_FINISH,
        RECEIVER_FETCH_THINGS_DATA_START,
        RECEIVER_FETCH_THINGS_DATA_FINISH,
        RECEIVER_SAVE_GEOFENCE_START,
        RECEIVER_SAVE_GEOFENCE_FINISH,
        RECEIVER_FETCH_GEOFENCE_TRANSITIONS_START,
        RECEIVER_FETCH_GEOFENCE_TRANSITIONS_FINISH,
        WARNING
    }
}
