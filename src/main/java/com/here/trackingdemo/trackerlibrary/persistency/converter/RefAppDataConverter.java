/*
 * Room type converter that keeps a RefAppData object in one text column as Gson JSON. The empty
 * string stands for a null object in both directions.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.here.trackingdemo.network.models.RefAppData;

import kotlin.jvm.internal.Intrinsics;

public final class RefAppDataConverter {

    @TypeConverter
    public final RefAppData toRefAppData(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        // An empty column reads back as null, matching the empty string written for null below.
        if (jsonString.length() == 0) {
            return null;
        }
        return new Gson().fromJson(jsonString, RefAppData.class);
    }

    @TypeConverter
    public final String toString(RefAppData refAppData) {
        // Writing the empty string for null lets toRefAppData restore the null.
        if (refAppData == null) {
            return "";
        }
        String json = new Gson().toJson(refAppData);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

}
