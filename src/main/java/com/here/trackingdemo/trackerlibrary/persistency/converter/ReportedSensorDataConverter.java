/*
 * Room type converter that stores ReportedSensorData as a Gson JSON string and parses it back.
 * Here the reading side also accepts a null column.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.here.trackingdemo.network.models.ReportedSensorData;

import kotlin.jvm.internal.Intrinsics;

public final class ReportedSensorDataConverter {
    @TypeConverter
    public final ReportedSensorData toReportedSensorData(String jsonString) {
        // A null column returns null directly instead of failing a not-null check.
        if (jsonString == null) {
            return null;
        }
        // The empty string written for a null object also maps back to null.
        if (jsonString.length() == 0) {
            return null;
        }
        return new Gson().fromJson(jsonString, ReportedSensorData.class);
    }

    @TypeConverter
    public final String toString(ReportedSensorData reportedSensorData) {
        // Null is stored as the empty string.
        if (reportedSensorData == null) {
            return "";
        }
        String json = new Gson().toJson(reportedSensorData);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
