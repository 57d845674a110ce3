package com.here.trackingdemo.trackerlibrary.positioning.ble;

/**
 * This enum defines types of BLE devices.
 */
public enum BleDeviceType {
    /**
     * UNKNOWN covers null records, malformed records and every non-matching device.
     */
    UNKNOWN,
    EDDYSTONE,
    IBEACON
}
