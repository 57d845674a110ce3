/*
 * Room type converter that turns a list of WLAN scan results into one Gson JSON string column and
 * back.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.here.trackingdemo.network.models.WlanScanResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WlanScanResultListConverter {

    @TypeConverter
    public final String toString(List<WlanScanResult> wlanScanResultList) {
        // Both null and empty lists are stored as the empty string, so either one reads back as
        // null.
        if (wlanScanResultList != null && !wlanScanResultList.isEmpty()) {
            String json = new Gson().toJson(wlanScanResultList);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            return json;
        }
        return "";
    }

    @TypeConverter
    public final List<WlanScanResult> toWlanScanResultList(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        // The empty column written for a null or empty list yields null, not an empty list.
        if (jsonString.length() == 0) {
            return null;
        }
        // The TypeToken keeps the generic element type, so Gson builds WlanScanResult objects.
        return new Gson().fromJson(jsonString, new TypeToken<List<WlanScanResult>>() {}.getType());
    }

}
