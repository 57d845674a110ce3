/*
 * Request body that Gson serializes to JSON with a "text" message and a "replacements" list of
 * strings.
 */
package com.here.trackingdemo.network.models.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body for the notify device it will be turned into Json
 */
public class NotifyDeviceBody {
    @SerializedName("text")
    private final String mText;

    @SerializedName("replacements")
    private final List<String> mReplacements;

    /**
     * Supplies an empty list instead of null, so the JSON carries an empty replacements array
     * rather than omitting the key, as Gson does for null fields.
     */
    public NotifyDeviceBody(final String message) {
        this(message, new ArrayList<String>());
    }

    public NotifyDeviceBody(final String message, final List<String> replacements) {
        mText = message;
        mReplacements = replacements;
    }

    public List<String> getReplacements() {
        return mReplacements;
    }

    public String getText() {
        return mText;
    }
}
