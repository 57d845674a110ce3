package com.here.trackingdemo.network.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Thing entity
 */
public class Thing {

    /**
     * Field names are the JSON keys Gson maps, so they must stay in step with the server payload.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("secret")
    private String mSecret;

    /**
     * Constructs Thing entity using the given arguments
     *
     * @param mId     thing id
     * @param mSecret thing secret
     */
    public Thing(String mId, String mSecret) {
        this.mId = mId;
        this.mSecret = mSecret;
    }

    /**
     * Default constructor
     */
    public Thing() {
    }

    /**
     * Getter for thing id
     *
     * @return mId thing id
     */
    public String getId() {
        return mId;
    }

    /**
     * Getter for thing secret
     *
     * @return mSecret thing secret
     */
    public String getSecret() {
        return mSecret;
    }

    /**
     * Checks if the credentials stored in this object are valid (non-empty)
     */
    public boolean hasValidCredentials() {
        // TextUtils.isEmpty treats null and "" alike, so a Thing built with the default
        // constructor is never valid until both setters are called.
        return !TextUtils.isEmpty(mId) &&
                !TextUtils.isEmpty(mSecret);
    }

    /**
     * Setter for thing id
     *
     * @param mId thing id
     */
    public void setId(String mId) {
        this.mId = mId;
    }

    /**
     * Setter for thing secret
     *
     * @param mSecret thing secret
     */
    public void setSecret(String mSecret) {
        this.mSecret = mSecret;
    }
}
