/*
 * Immutable width and height pair that BarcodeUtils uses to set the dimensions of an encoded
 * barcode.
 */
package com.here.trackingdemo.sender.utils;

public class Size {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }
}
