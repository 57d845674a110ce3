package com.here.trackingdemo.utils;

import java.text.DecimalFormat;

/**
 * Utility methods to work with bytes.
 */
public final class BytesUtils {

    /**
     * Units of measure for file size: B->KB->MB->GB->TB.
     */
    private static final String[] FILE_SIZE_UNITS =
            new String[]{"B", "KB", "MB", "GB", "TB"};

    private static final DecimalFormat FORMAT = new DecimalFormat("#,##0.#");

    private BytesUtils() {
    }

    /**
     * Returns the file size converted to the highest most suitable unit with 1 decimal place. For
     * example: BytesUtils.calculateFormattedSize(1575) == "1.5 KB" (the decimal separator depends
     * on the default locale).
     */
    public static String calculateFormattedSize(long sizeBytes) {
        // Also guards the logarithm, which is undefined for zero and negative sizes.
        if (sizeBytes <= 0) {
            return "0 B";
        }

        // The integer part of log base 1024 picks the unit, e.g. 1575 gives 1.05, so index 1 (KB)
        // and 1575 / 1024 formatted as "1.5".
        final int unitIndex =
                (int) (Math.log10(sizeBytes) / Math.log10(1024));

        return FORMAT.format(sizeBytes / Math.pow(1024, unitIndex))
                + " " + FILE_SIZE_UNITS[unitIndex];
    }
}
