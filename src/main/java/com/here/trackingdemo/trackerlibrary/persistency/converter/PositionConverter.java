/*
 * Room type converter that maps a Position to and from a Gson JSON string column. A null Position
 * is stored as an empty string and read back as null.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.here.trackingdemo.network.models.Position;

import kotlin.jvm.internal.Intrinsics;

public final class PositionConverter {

    @TypeConverter
    public final Position toPosition(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        // An empty column means no position was stored, so null is returned without calling Gson.
        if (jsonString.length() == 0) {
            return null;
        }
        return new Gson().fromJson(jsonString, Position.class);
    }

    @TypeConverter
    public final String toString(Position position) {
        // Null becomes the empty string that toPosition recognises.
        if (position == null) {
            return "";
        }
        String json = new Gson().toJson(position);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
