/*
 * Room type converter that stores a list of BLE scan results as one JSON text column using Gson
 * and rebuilds the list from it. Room calls the two methods as a pair.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.here.trackingdemo.network.models.BleScanResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BleScanResultListConverter {

    @TypeConverter
    public final List<BleScanResult> toBleScanResultList(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        // An empty column, which is what a null or empty list is written as, reads back as null
        // rather than as an empty list.
        if (jsonString.length() == 0) {
            return null;
        }
        // The anonymous TypeToken keeps the element type, so Gson builds BleScanResult objects.
        return new Gson().fromJson(jsonString, new TypeToken<List<BleScanResult>>() {}.getType());
    }

    @TypeConverter
    public final String toString(List<BleScanResult> bleScanResultList) {
        if (bleScanResultList != null && !bleScanResultList.isEmpty()) {
            String json = new Gson().toJson(bleScanResultList);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            return json;
        }

        return "";
    }

}
