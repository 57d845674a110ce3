/*
 * Represents one leveled log line, stamped with the time at construction and formatted as time,
 * level label, tag and message. Its comparator orders entries oldest first by that timestamp, in
 * the same way Entry's comparator does for all entries.
 */
package com.here.trackingdemo.logger;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Contains information of a particular log.
 */
class LogEntry extends Entry {

    private static final String LOG_TAG = "LogEntry";

    /**
     * Uses a carriage return plus line feed, unlike KpiEvent's bare newline, so log files and KPI
     * files end their lines differently.
     */
    private final static String BREAK_LINE = "\r\n";
    private final static String DATE_FORMAT = "MM-dd HH:mm:ss.SSS";

    private final LogLevel mLogLevel;
    private final String mLogTag;
    private final String mMessage;

    /**
     * Comparator that compares two LogEntries by TimeStamp.
     * Values will be returned in ascending order (from oldest to newest).
     */
    static final Comparator<LogEntry> LogEntryAscendingTimeStampComparator =
            new Comparator<LogEntry>() {
                @Override
                public int compare(LogEntry a, LogEntry b) {
                    // A null entry makes getTimestamp throw. The catch logs the error and reports
                    // the pair as equal, so the sort continues instead of failing.
                    try {
                        long timestampA = a.getTimestamp();
                        long timestampB = b.getTimestamp();
                        if (timestampA < timestampB) {
                            return -1;
                        } else if (timestampA > timestampB) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } catch (NullPointerException e) {
                        Log.ex(getLogTag(), "Comparing failed: ", e);
                        return 0;
                    }
                }
            };

    public LogEntry(LogLevel level, String tag, String message) {
        super(System.currentTimeMillis());
        mLogLevel = level;
        mLogTag = tag;
        mMessage = message;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public String getFormattedMessage() {
        Date date = new Date(mTimestamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // For example, level WARN, tag Net and message timeout give the formatted time, then "
        // W/Net: timeout" and a CRLF.
        return new StringBuilder()
                .append(dateFormat.format(date))
                .append(" ")
                .append(mLogLevel.getValue())
                .append("/")
                .append(mLogTag)
                .append(": ")
                .append(mMessage)
                .append(BREAK_LINE)
                .toString();
    }

    /**
     * Returns the same field that Entry.getTimestamp does, so this override does not change
     * ordering.
     */
    @Override
    public long getTimestamp() {
        return mTimestamp;
    }

}
