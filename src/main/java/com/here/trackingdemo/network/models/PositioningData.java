/*
 * Lists the positioning sources that can be selected and converts sets of them to and from text.
 * convertSetToString writes a comma-joined list of constant names that convertStringToSet parses
 * back. convertSetToReadableString builds a display form from each constant's string resource.
 * Both writers sort entries with the shared comparator, so the output does not depend on HashSet
 * iteration order.
 */
package com.here.trackingdemo.network.models;

import android.content.Context;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum PositioningData {
    GPS(R.string.positioning_data_gps),
    WIFI(R.string.positioning_data_wifi),
    CELL(R.string.positioning_data_cell),
    BLE(R.string.positioning_data_ble);

    private static final String LOG_TAG = PositioningData.class.getSimpleName();

    private static final String COMMA = ",";
    private static final String SPACE = " ";

    /**
     * String resource id that convertSetToReadableString looks up through the Context.
     */
    private final int mStringId;

    PositioningData(int stringId) {
        mStringId = stringId;
    }

    /**
     * Splits on commas only and matches each piece to a constant name exactly, so "GPS,BLE" gives
     * {GPS, BLE}, while " BLE" or "gps" is logged and skipped; an empty string yields an empty set
     * and repeated names collapse into one entry.
     */
    public static Set<PositioningData> convertStringToSet(String positioningDataSetString) {
        HashSet<PositioningData> positioningDataSet = new HashSet<>();
        for (String value : positioningDataSetString.split(COMMA)) {
            try {
                positioningDataSet.add(Enum.valueOf(PositioningData.class, value));
            } catch(IllegalArgumentException e) {
                Log.ex(LOG_TAG, "Could not convert string to enum", e);
            }
        }
        return positioningDataSet;
    }

    /**
     * Sorting first makes {CELL, GPS} always come out as "GPS,CELL"; an empty set gives an empty
     * string.
     */
    public static String convertSetToString(Set<PositioningData> positioningDataSet) {
        List<PositioningData> positioningDataList = new ArrayList<>(positioningDataSet);
        Collections.sort(positioningDataList, PositioningDataComparator);

        StringBuilder result = new StringBuilder();
        int size = positioningDataSet.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                result.append(COMMA);
            }
            result.append(positioningDataList.get(i).name());
        }
        return result.toString();
    }

    /**
     * Uses the same ordering as convertSetToString, but each entry is the localized text of its
     * mStringId, joined by ", ".
     */
    public static String convertSetToReadableString(Context context, Set<PositioningData> positioningDataSet) {
        List<PositioningData> positiongDataList = new ArrayList<>(positioningDataSet);
        Collections.sort(positiongDataList, PositioningDataComparator);

        StringBuilder result = new StringBuilder();
        int size = positioningDataSet.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                result.append(COMMA).append(SPACE);
            }
            result.append(context.getString(positiongDataList.get(i).mStringId));
        }
        return result.toString();
    }

    public static PositioningData getDefault() {
        return GPS;
    }

    /**
     * Builds a new set holding all four constants on each call, so callers may change it without
     * affecting later calls.
     */
    public static Set<PositioningData> getDefaultSet() {
        HashSet<PositioningData> set = new HashSet<>();
        set.add(GPS);
        set.add(WIFI);
        set.add(CELL);
        set.add(BLE);
        return set;
    }

    public static String getDefaultSetAsString() {
        return PositioningData.convertSetToString(getDefaultSet());
    }

    /**
     * Enum compareTo follows declaration order, so entries sort as GPS, WIFI, CELL, BLE.
     */
    private static final Comparator<PositioningData> PositioningDataComparator = new Comparator<PositioningData>() {
        @Override
        public int compare(PositioningData s1, PositioningData s2) {
            return s1.compareTo(s2);
        }
    };
}
