/*
 * Reduces raw BLE and Wi-Fi scan results to one entry per MAC address. Each public method first
 * maps platform results to ScanResultHolder, using a millisecond timestamp derived with bootTime.
 * It then drops holders older than the time limit and groups the rest by MAC. Each group yields
 * one result with the average signal level and the average timestamp, converted to UTC. Output
 * order follows HashMap iteration, not input order, and an empty input gives an empty list.
 */
package com.here.trackingdemo.trackerlibrary.positioning.helper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.BleScanResult;
import com.here.trackingdemo.network.models.WlanScanResult;
import com.here.trackingdemo.trackerlibrary.positioning.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for merging duplicated BLE and WIFI scan results and
 * filtering out old results.
 *
 */
public final class MergeScanResultsHelper {

    private static final String LOG_TAG = MergeScanResultsHelper.class.getSimpleName();

    /**
     * Private constructor to prevent initializing this class.
     */
    private MergeScanResultsHelper() { }

    /**
     * Integer division truncates toward zero, so levels -60 and -63 give -123 / 2 = -61. A group
     * always holds at least one holder, so there is no division by zero.
     */
    private static int calculateAverageLevel(List<ScanResultHolder> sameMacScanResults) {
        int totalLevel = calculateTotalLevel(sameMacScanResults);
        int numberOfScansResults = sameMacScanResults.size();
        if (numberOfScansResults > 1) {
            Log.d(LOG_TAG, numberOfScansResults + " duplicated samples were found and merged");
        }
        return totalLevel / numberOfScansResults;
    }

    /**
     * Long division truncates, so timestamps 1000 and 1003 average to 2003 / 2 = 1001.
     */
    private static long calculateAverageTimestamp(List<ScanResultHolder> sameMacScanResults) {
        long totalTimestamp = calculateTotalTimestamp(sameMacScanResults);
        return totalTimestamp / sameMacScanResults.size();
    }

    private static int calculateTotalLevel(List<ScanResultHolder> sameMacScanResults) {
        int totalLevel = 0;
        for (ScanResultHolder scanResult : sameMacScanResults) {
            totalLevel += ScanResultHolder.getLevel(scanResult);
        }
        return totalLevel;
    }

    private static long calculateTotalTimestamp(List<ScanResultHolder> sameMacScanResults) {
        long totalTimestamp = 0;
        for (ScanResultHolder scanResult : sameMacScanResults) {
            totalTimestamp += ScanResultHolder.getTimestamp(scanResult);
        }
        return totalTimestamp;
    }

    /**
     * Builds new holders whose timestamp and level are group averages; the MAC is the map key the
     * whole group shares.
     */
    private static List<ScanResultHolder> createUniqueListOfScanResults(List<ScanResultHolder> scanResults) {
        List<ScanResultHolder> uniqueScanResults = new ArrayList<>();
        for (Map.Entry<String, List<ScanResultHolder>> entry : divideScansByMac(scanResults).entrySet()) {
            List<ScanResultHolder> sameMacScanResults = entry.getValue();
            int level = calculateAverageLevel(sameMacScanResults);
            long timeStamp = calculateAverageTimestamp(sameMacScanResults);
            uniqueScanResults.add(new ScanResultHolder(timeStamp, entry.getKey(), level));
        }
        return uniqueScanResults;
    }

    /**
     * The put after add is what stores a newly created list; for an existing list it stores the
     * same reference again. HashMap accepts a null key, so holders with a null MAC end up in one
     * group.
     */
    private static Map<String, List<ScanResultHolder>> divideScansByMac(List<ScanResultHolder> scanResults) {
        Map<String, List<ScanResultHolder>> sameMacScanResults = new HashMap<>();
        for (ScanResultHolder item : scanResults) {
            List<ScanResultHolder> scanResultList = sameMacScanResults.get(ScanResultHolder.getMac(item));
            if (scanResultList == null) {
                scanResultList = new ArrayList<>();
            }
            scanResultList.add(item);
            sameMacScanResults.put(ScanResultHolder.getMac(item), scanResultList);
        }
        return sameMacScanResults;
    }

    /**
     * Maps {@link ScanResult} to {@link BleScanResult}
     */
    public static List<BleScanResult> filterAndMergeBleScanResults(
            List<ScanResult> scanResults,
            long timeLimitForScans,
            long bootTime) {
        // Filtering runs before merging, so samples older than timeLimitForScans never enter the
        // averages. A MAC whose samples are all old yields no entry at all.
        return toUniqueBleScanResults(filterOutOldResults(
                toBleResultHolders(scanResults, bootTime),
                timeLimitForScans));
    }

    /**
     * Maps {@link android.net.wifi.ScanResult} to {@link WlanScanResult}
     */
    public static List<WlanScanResult> filterAndMergeWifiScanResults(
            List<android.net.wifi.ScanResult> scanResults,
            long timeLimitForScans,
            long bootTime) {
        // Same pipeline as the BLE variant, except that Wi-Fi timestamps start as microseconds
        // since boot.
        return toUniqueWlanScanResults(filterOutOldResults(
                toWifiResultHolders(scanResults, bootTime),
                timeLimitForScans));
    }

    private static List<ScanResultHolder> filterOutOldResults(List<ScanResultHolder> scanResults, long timeLimitForScans) {
        List<ScanResultHolder> result = new ArrayList<>();
        Log.d(LOG_TAG, "Scan result size before filtering " + scanResults.size());
        for (ScanResultHolder item : scanResults) {
            // The bound is inclusive: a holder stamped exactly at timeLimitForScans is kept.
            if (ScanResultHolder.getTimestamp(item) >= timeLimitForScans) {
                result.add(item);
            }
        }
        Log.d(LOG_TAG, "Scan result size after filtering " + result.size());
        return result;
    }

    private static List<ScanResultHolder> toBleResultHolders(List<ScanResult> scanResults, long bootTime) {
        List<ScanResultHolder> bleScanResults = new ArrayList<>();
        for (ScanResult item : scanResults) {
            BluetoothDevice device = item.getDevice();
            // Results without a device are skipped, because the MAC is taken from the device
            // address.
            if (device == null) {
                continue;
            }
            // getTimestampNanos counts nanoseconds since boot. It is converted with bootTime onto
            // the scale that the time filter compares against.
            long timestampMs = TimeUtils.fromBootNanoToSystemMilliTime(item.getTimestampNanos(), bootTime);
            bleScanResults.add(new ScanResultHolder(timestampMs, device.getAddress(), item.getRssi()));
        }
        return bleScanResults;
    }

    private static List<BleScanResult> toUniqueBleScanResults(List<ScanResultHolder> scanResults) {
        Log.d(LOG_TAG, "Start duplicated samples verification for BLE");
        List<BleScanResult> resultList = new ArrayList<>();
        // Timestamps stay on the averaged millisecond scale up to this point and are turned into
        // UTC only for output.
        for (ScanResultHolder item : createUniqueListOfScanResults(scanResults)) {
            BleScanResult bleScanResult = new BleScanResult(
                    TimeUtils.toUtcTime(ScanResultHolder.getTimestamp(item)),
                    ScanResultHolder.getMac(item),
                    ScanResultHolder.getLevel(item));
            resultList.add(bleScanResult);
        }
        return resultList;
    }

    private static List<WlanScanResult> toUniqueWlanScanResults(List<ScanResultHolder> scanResults) {
        Log.d(LOG_TAG, "Start duplicated samples verification for WiFi");
        List<WlanScanResult> resultList = new ArrayList<>();
        for (ScanResultHolder item : createUniqueListOfScanResults(scanResults)) {
            WlanScanResult wifiScanResult = new WlanScanResult(
                    TimeUtils.toUtcTime(ScanResultHolder.getTimestamp(item)),
                    ScanResultHolder.getMac(item),
                    ScanResultHolder.getLevel(item));

            resultList.add(wifiScanResult);
        }
        return resultList;
    }

    private static List<ScanResultHolder> toWifiResultHolders(List<android.net.wifi.ScanResult> scanResults, long bootTime) {
        List<ScanResultHolder> wifiScanResults = new ArrayList<>();
        for (android.net.wifi.ScanResult item : scanResults) {
            // The platform Wi-Fi timestamp counts microseconds since boot, hence the micro variant
            // of the conversion. BSSID serves as the MAC for grouping.
            long timestampMs = TimeUtils.fromTimeSinceBootMicroToSystemMilliTime(item.timestamp, bootTime);
            wifiScanResults.add(new ScanResultHolder(timestampMs, item.BSSID, item.level));
        }
        return wifiScanResults;
    }

    /**
     * Immutable holder of timestamp, MAC and level that gives both scan kinds one shape for
     * filtering and merging. Its accessors are static and take the holder as their argument.
     */
    public static class ScanResultHolder {
        private final long timestamp;
        private final String mac;
        private final int level;

        public ScanResultHolder(long timestamp, String mac, int level) {
            this.timestamp = timestamp;
            this.mac = mac;
            this.level = level;
        }

        public static int getLevel(ScanResultHolder scanResultHolder) {
            return scanResultHolder.level;
        }

        public static String getMac(ScanResultHolder scanResultHolder) {
            return scanResultHolder.mac;
        }

        public static long getTimestamp(ScanResultHolder scanResultHolder) {
            return scanResultHolder.timestamp;
        }
    }
}
