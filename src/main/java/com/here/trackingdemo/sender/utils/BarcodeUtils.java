/*
 * Renders a string as a barcode bitmap with ZXing. calculateBitMatrix encodes the data at the
 * requested Size, and encodeStringAsBitmap paints each set module in one colour on a transparent
 * background. Any encoding failure yields a null bitmap.
 */
package com.here.trackingdemo.sender.utils;

import android.graphics.Bitmap;

import com.here.trackingdemo.logger.Log;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.google.zxing.MultiFormatWriter;

public final class BarcodeUtils {
    private static final String LOG_TAG = BarcodeUtils.class.getSimpleName();

    private BarcodeUtils() {
        // Hidden constructor
    }

    /**
     * Returns null both when the writer rejects the format with IllegalArgumentException and after
     * a WriterException, which is also logged; no encoding hints are passed.
     */
    private static BitMatrix calculateBitMatrix(BarcodeFormat format, String data, Size size) {
        BitMatrix bitMatrix = null;

        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            bitMatrix = multiFormatWriter.encode(data, format, size.getWidth(),
                    size.getHeight(), null);

        } catch (IllegalArgumentException e) {
            // Unsupported format
            bitMatrix = null;
        } catch (WriterException e) {
            Log.e(LOG_TAG, "Error decoding message: " + e.getMessage());
        }

        return bitMatrix;
    }

    public static Bitmap encodeStringAsBitmap(BarcodeFormat format, String data, Size size, int color) {
        Bitmap bitmap = null;

        BitMatrix bitMatrix = calculateBitMatrix(format, data, size);
        if (bitMatrix != null) {
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            // Pixels are stored row by row, so with width 3 the module at x=1, y=2 lands at index
            // 2*3+1 = 7; unset modules get 0, which is fully transparent in ARGB_8888.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? color : 0;
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        return bitmap;
    }

}
