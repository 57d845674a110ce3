package com.here.trackingdemo.logger;

import java.io.File;

/**
 * Responsible for caching data that should be logged.
 * The entries are being separated with a line-break symbol to allow easy future reading.
 */
final class Cache extends Logger {

    /**
     * Appended to every entry so that each cached item occupies its own line in the file.
     */
    private static final char CACHE_LINE_SEPARATOR = '\n';

    private final Object mSyncCacheObject = new Object();

    private Cache() {
    }

    /**
     * Retrieves an instance of the Cache.
     *
     * @return The singleton instance of the Cache.
     */
    public static Cache getInstance() {
        return CacheHolder.mInstance;
    }

    /**
     * Appends a data entry to the file in background.
     *
     * @param data The entry that needs to be added.
     */
    public void cache(final String data) {
        if (!hasFile()) {
            return;
        }

        // The current file is captured now, so a later setFile does not redirect this pending
        // write.
        final File file = mFile;
        // The file is written on a separate thread.
        new Thread(new Runnable() {
            @Override public void run() {
                // The lock serialises the threads started by cache(), so two appends never
                // interleave; their order is still not guaranteed.
                synchronized (mSyncCacheObject) {
                    final Result result =
                            writeFile(file, data + CACHE_LINE_SEPARATOR) ? Result.SUCCESS
                                    : Result.FAILURE;
                    notifyFileWritingListenerWithResult(result);
                }
            }
        }).start();
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and only once, on first access.
     */
    public static class CacheHolder {
        static final Cache mInstance = new Cache();

        private CacheHolder() {
        }
    }

}
