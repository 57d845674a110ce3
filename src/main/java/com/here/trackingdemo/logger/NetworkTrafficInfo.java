/*
 * Immutable pair of byte counts, set once in the constructor with no range check, so negative or
 * zero values pass through unchanged.
 */
package com.here.trackingdemo.logger;

/**
 * Bytes received and sent by the app.
 */
public class NetworkTrafficInfo {

    private final long mReceivedData;
    private final long mSentData;

    public NetworkTrafficInfo(final long receivedData, final long sentData) {
        mReceivedData = receivedData;
        mSentData = sentData;
    }

    public long getReceivedData() {
        return mReceivedData;
    }

    public long getSentData() {
        return mSentData;
    }
}
