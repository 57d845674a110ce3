/*
 * Singleton logger that sends each message to android.util.Log and, only while a log file is set,
 * also hands it to cacheEntryAndWriteToFileIfNeeded as a LogEntry with its level. Each public
 * method is named after the android.util.Log call it makes. The variants that take an exception
 * pass the exception itself to android.util.Log, but write the message plus the stack trace text
 * to the file. The instance lives in LogsHolder.
 */
package com.here.trackingdemo.logger;

/**
 * The general logger: passes each message to android.util.Log and, while a log file is set,
 * caches it as a LogEntry that is written to the file with the others.
 */
final class Logs extends CachedLogger {

    private Logs() {
    }

    /**
     * Retrieves an instance of the Logs logger.
     *
     * @return The singleton instance of the Logs logger.
     */
    public static Logs getInstance() {
        return LogsHolder.mInstance;
    }

    /**
     * Checks for a file before building a LogEntry, so nothing is created or cached while writing
     * is off. hasFile reads a volatile field, so a file cleared on another thread takes effect on
     * the next message.
     */
    private void toFile(final LogLevel level, final String tag, final String message) {
        if (!hasFile()) {
            return;
        }
        cacheEntryAndWriteToFileIfNeeded(new LogEntry(level, tag, message));
    }

    /**
     * Example: message "boom" with an exception gives "boom", a newline, then the trace as
     * android.util.Log formats it.
     */
    private static String withStackTrace(final String message, final Exception e) {
        return message + '\n' + android.util.Log.getStackTraceString(e);
    }

    public void d(final String tag, final String message) {
        android.util.Log.d(tag, message);
        toFile(LogLevel.DEBUG, tag, message);
    }

    public void e(final String tag, final String message) {
        android.util.Log.e(tag, message);
        toFile(LogLevel.ERROR, tag, message);
    }

    public void e(final String tag, final String message, final Exception e) {
        android.util.Log.e(tag, message, e);
        toFile(LogLevel.ERROR, tag, withStackTrace(message, e));
    }

    /**
     * Differs from e(tag, message, e) only in the file entry, which gets level EXCEPTION instead
     * of ERROR.
     */
    public void ex(final String tag, final String message, final Exception e) {
        android.util.Log.e(tag, message, e);
        toFile(LogLevel.EXCEPTION, tag, withStackTrace(message, e));
    }

    public void i(final String tag, final String message) {
        android.util.Log.i(tag, message);
        toFile(LogLevel.INFO, tag, message);
    }

    public void v(final String tag, final String message) {
        android.util.Log.v(tag, message);
        toFile(LogLevel.VERBOSE, tag, message);
    }

    public void w(final String tag, final String message) {
        android.util.Log.w(tag, message);
        toFile(LogLevel.WARN, tag, message);
    }

    public void w(final String tag, final String message, final Exception e) {
        android.util.Log.w(tag, message, e);
        toFile(LogLevel.WARN, tag, withStackTrace(message, e));
    }

    public void wtf(final String tag, final String message) {
        android.util.Log.wtf(tag, message);
        toFile(LogLevel.WTF, tag, message);
    }

    /**
     * mInstance is built when LogsHolder is first initialized, on the first getInstance call. The
     * JVM does this once and thread-safely.
     */
    public static class LogsHolder {
        static final Logs mInstance = new Logs();

        private LogsHolder() {
        }
    }
}
