package com.here.trackingdemo.logger;

import java.util.Comparator;

/**
 * An abstract data holder for the KPI and log entries.
 * Each entry contains a timestamp, that specifies the exact time of passing to the logger.
 * The timestamp is used to chronologically order logs within the file.
 */
abstract class Entry {

    private static final String LOG_TAG = "Entry";

    /**
     * Milliseconds since the epoch, taken when the entry is created.
     */
    final long mTimestamp;

    /**
     * Comparator that compares two Entries by TimeStamp.
     * Values will be returned in ascending order (from oldest to newest).
     */
    static final Comparator<Entry> EntryAscendingTimeStampComparator =
            new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    // A null entry in the list raises NullPointerException here; it is logged and
                    // the entry is treated as equal instead of aborting the sort.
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

    public Entry(long timestamp) {
        mTimestamp = timestamp;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Retrieves specified string entry to be written into the file.
     *
     * @return A string representation of the entry message.
     */
    public abstract String getFormattedMessage();
}
