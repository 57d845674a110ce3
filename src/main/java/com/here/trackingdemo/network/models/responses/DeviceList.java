/*
 * Wraps the device array found under the JSON "data" key; getDeviceList returns null when that key
 * is missing.
 */
package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Device list
 */
public class DeviceList {
    @SerializedName("data")
    private List<Device> mData;

    public List<Device> getDeviceList() {
        return mData;
    }

    public void setDeviceList(List<Device> data) {
        this.mData = data;
    }
}
