/*
 * Room type converter that stores a list of cell scan results as one Gson JSON string column and
 * parses it back into a list.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.here.trackingdemo.network.models.CellScanResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CellScanResultListConverter {

    @TypeConverter
    public final List<CellScanResult> toCellScanResultList(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        // An empty column reads back as null, so a list saved as null or as an empty list both
        // come back as null.
        if (jsonString.length() == 0) {
            return null;
        }
        // The TypeToken subclass carries the generic element type, so Gson builds CellScanResult
        // objects.
        return new Gson().fromJson(jsonString, new TypeToken<List<CellScanResult>>() {}.getType());
    }

    @TypeConverter
    public final String toString(List<CellScanResult> cellScanResultList) {
        if (cellScanResultList != null && !cellScanResultList.isEmpty()) {
            String json = new Gson().toJson(cellScanResultList);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            return json;
        }
        return "";
    }

}
