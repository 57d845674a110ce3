package com.here.trackingdemo.trackerlibrary.positioning;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts scan times to wall-clock milliseconds and formats them as UTC text.
 */
public final class TimeUtils {

    /**
     * The literal 'Z' marks UTC, so the formatter's zone must be UTC as set below. Locale.US keeps
     * the digits ASCII.
     */
    private static final String UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private TimeUtils() {
    }

    /**
     * @param epochTimeMs Milliseconds since the epoch.
     * @return The time as ISO 8601 UTC text, e.g. "2024-03-14T09:26:53.589Z".
     */
    public static String toUtcTime(final long epochTimeMs) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(UTC_DATE_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(epochTimeMs));
    }

    /**
     * @param timeSinceBootNs Nanoseconds since boot.
     * @param bootTimeMs      Wall-clock time of the boot in milliseconds since the epoch.
     * @return Milliseconds since the epoch.
     */
    public static long fromBootNanoToSystemMilliTime(final long timeSinceBootNs,
                                                     final long bootTimeMs) {
        // Integer division truncates toward zero: 1_999_999 ns after a boot at 1000 ms gives 1001
        // ms.
        return bootTimeMs + timeSinceBootNs / 1_000_000L;
    }

    /**
     * @param timeSinceBootUs Microseconds since boot.
     * @param bootTimeMs      Wall-clock time of the boot in milliseconds since the epoch.
     * @return Milliseconds since the epoch.
     */
    public static long fromTimeSinceBootMicroToSystemMilliTime(final long timeSinceBootUs,
                                                               final long bootTimeMs) {
        // Truncates the same way: 2_500 µs after a boot at 1000 ms gives 1002 ms.
        return bootTimeMs + timeSinceBootUs / 1_000L;
    }
}
