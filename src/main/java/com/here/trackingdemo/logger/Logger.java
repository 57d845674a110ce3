package com.here.trackingdemo.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Base of the file loggers: holds the file the entries go to and appends text to it.
 * A null file turns writing off.
 */
public abstract class Logger {

    private static final String LOG_TAG = "Logger";

    /**
     * volatile, so a file set on one thread is seen by the threads that write, and a null set
     * there stops their writing.
     */
    volatile File mFile;

    private volatile FileWritingListener mFileWritingListener;

    /**
     * The result of a background write.
     */
    public enum Result {
        SUCCESS,
        FAILURE
    }

    /**
     * Receives the result of each background write, on that write's thread.
     */
    public interface FileWritingListener {
        void onFileWritten(Result result);
    }

    public boolean hasFile() {
        return mFile != null;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(final File file) {
        mFile = file;
    }

    public void setFileWritingListener(final FileWritingListener listener) {
        mFileWritingListener = listener;
    }

    /**
     * Deletes the file.
     *
     * @return True if the file was deleted.
     */
    public boolean clearFile(final File file) {
        // Deletes the file passed in, which need not be mFile. Also returns false when that file
        // does not exist.
        return file.delete();
    }

    /**
     * Appends the text to the file, creating the file if needed.
     *
     * @return True if the text was written.
     */
    boolean writeFile(final File file, final String text) {
        // Opens in append mode and closes after each text, so every call stands alone. Always
        // UTF-8, whatever the device default.
        try (Writer writer = new OutputStreamWriter(
                new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            // android.util.Log, so a failing write does not feed the log file it failed on.
            android.util.Log.e(LOG_TAG, "Writing " + file + " failed", e);
            return false;
        }
    }

    void notifyFileWritingListenerWithResult(final Result result) {
        // Read once into a local, so a listener cleared between the check and the call cannot be
        // called as null.
        final FileWritingListener listener = mFileWritingListener;
        if (listener != null) {
            listener.onFileWritten(result);
        }
    }
}
