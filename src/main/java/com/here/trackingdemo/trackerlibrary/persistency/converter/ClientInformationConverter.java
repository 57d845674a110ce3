/*
 * Room type converter that keeps one ClientInformation object in a single text column as Gson
 * JSON. A null object and an empty string stand for each other.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.here.trackingdemo.network.models.ClientInformation;

import kotlin.jvm.internal.Intrinsics;

public final class ClientInformationConverter {

    @TypeConverter
    public final ClientInformation toClientInformation(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        // The empty string that toString writes for null maps back to null here, so the pair
        // round-trips a null field.
        if (jsonString.length() == 0) {
            return null;
        }
        return new Gson().fromJson(jsonString, ClientInformation.class);
    }

    @TypeConverter
    public final String toString(ClientInformation clientInformation) {
        // Null is stored as the empty string, never as the JSON literal null.
        if (clientInformation == null) {
            return "";
        }
        String json = new Gson().toJson(clientInformation);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

}
