package com.here.trackingdemo.logger;

import android.content.Context;
import android.text.TextUtils;

import com.here.trackingdemo.network.R;
import com.here.trackingdemo.utils.BytesUtils;

import java.io.File;

/**
 * Helper class with methods to interact with the logger system.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Retrieves a String representation of a filename and its size data. If the file does not
     * exist yet {@code null} will be returned.
     *
     * @param context The Application's context.
     * @param file    The data-holding file to be inspected.
     * @return A formatted String representation of a filename and its size data if the
     * specified file exists, otherwise {@code null}.
     */
    public static String getFileInfo(final Context context, final File file) {
        // Returns null for a missing file, so callers must handle null before display.
        return file.exists() ? context.getString(R.string.logging_file_information,
                file.getName(), BytesUtils.calculateFormattedSize(file.length())) : null;
    }

    public static File getFileWhenAvailable(final Context context, final String path) {
        // Both null and "" yield null instead of a file in the root directory.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Index 0 is the primary external storage; getExternalFilesDirs puts a null entry in the
        // array when that volume is unavailable, and then there is no file either.
        final File directory = context.getApplicationContext().getExternalFilesDirs(null)[0];
        return directory == null ? null : new File(directory, path);
    }
}
