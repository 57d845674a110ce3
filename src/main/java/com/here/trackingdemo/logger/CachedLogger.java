package com.here.trackingdemo.logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Responsible for caching entries that should be logged but don't need to be immediately
 * written into a file.
 * It collects all entries and sorts them by timestamp before writing them to the file.
 */
abstract class CachedLogger extends Logger {

    private static final String LOG_TAG = "CachedLogger";

    /**
     * The threshold of the amount of logs to be stored to the file.
     */
    static final int MAX_NUMBER_OF_LOGS_BEFORE_STORING = 100;
    /**
     * Bounds growth when writes keep failing; a larger failed batch is dropped instead of being
     * put back.
     */
    private static final int MAX_NUMBER_OF_REATTACHED_ENTRIES = 1000;

    private final Object mSyncEntriesObject = new Object();

    private List<Entry> mCachedEntries = new ArrayList<>();

    public CachedLogger() {
    }

    private void cacheLogEntry(final Entry entry) {
        synchronized (mSyncEntriesObject) {
            mCachedEntries.add(entry);
        }
    }

    private void reAttachLogsToCache(final List<Entry> entries) {
        synchronized (mSyncEntriesObject) {
            if (entries.size() > MAX_NUMBER_OF_REATTACHED_ENTRIES) {
                Log.e(LOG_TAG, "Too many entries to reattach. They will be removed now.");
                return;
            }
            // Failed entries are put at the front; order is restored anyway by the sort before the
            // next write.
            mCachedEntries.addAll(0, entries);
        }
    }

    private void verifyAmountToWrite() {
        // The size is read without the lock, so the threshold check is approximate under
        // concurrent adds.
        if (mCachedEntries.size() < MAX_NUMBER_OF_LOGS_BEFORE_STORING) {
            return;
        }
        writeCachedLogsToFile();
    }

    private boolean writeFile(final File file, final List<Entry> entries) {
        // An empty batch counts as a failure, but the caller skips reattaching it because nothing
        // was lost.
        if (entries.isEmpty()) {
            return false;
        }

        // Sorting makes the file chronological even after reattached entries were mixed with newer
        // ones.
        Collections.sort(entries, Entry.EntryAscendingTimeStampComparator);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            builder.append(entries.get(i).getFormattedMessage());
        }

        return writeFile(file, builder.toString());
    }

    /**
     * Caches a data entry and writes all cached data to the file in background
     * if the cached data amount reaches the threshold.
     *
     * @param logEntry The entry that needs to be added.
     */
    public void cacheEntryAndWriteToFileIfNeeded(Entry logEntry) {
        cacheLogEntry(logEntry);
        verifyAmountToWrite();
    }

    /**
     * Writes cached content into the file in background.
     * Entries that could not be written are put back into the cache.
     */
    public void writeCachedLogsToFile() {
        // Captured once so that the background thread writes to the file that was set when the
        // write began.
        final File file = mFile;
        if (file == null) {
            return;
        }

        if (mCachedEntries.isEmpty()) {
            return;
        }

        final List<Entry> entries;
        // The list is swapped under the lock, so new entries go to a fresh list while the old one
        // is written.
        synchronized (mSyncEntriesObject) {
            entries = mCachedEntries;
            mCachedEntries = new ArrayList<>();
        }

        // The file is written on a separate thread.
        new Thread(new Runnable() {
            @Override public void run() {
                boolean isSuccessfullyWritten = writeFile(file, entries);
                if (!isSuccessfullyWritten && !entries.isEmpty()) {
                    reAttachLogsToCache(entries);
                }
                final Result result = isSuccessfullyWritten
                        ? Result.SUCCESS : Result.FAILURE;
                notifyFileWritingListenerWithResult(result);
            }
        }).start();
    }
}
