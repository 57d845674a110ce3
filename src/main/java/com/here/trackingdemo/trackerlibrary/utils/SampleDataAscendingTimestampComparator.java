/*
 * Orders SampleData by timestamp, earliest first, using explicit branches, so equal timestamps
 * compare as 0 and large gaps cannot overflow.
 */
package com.here.trackingdemo.trackerlibrary.utils;

import com.here.trackingdemo.network.models.SampleData;

import java.util.Comparator;

public class SampleDataAscendingTimestampComparator implements Comparator<SampleData> {
    @Override
    public int compare(SampleData sampleData, SampleData sampleData2) {
        if (sampleData.getTimestamp() > sampleData2.getTimestamp()) {
            return 1;
        } else if (sampleData.getTimestamp() < sampleData2.getTimestamp()) {
            return -1;
        }
        return 0;
    }
}
