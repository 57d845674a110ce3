/*
 * Classifies a BLE advertisement by walking its bytes as a run of length-prefixed fields, where
 * each length counts one type byte plus the data after it. A complete 16-bit UUID list field goes
 * to getEddystoneBeaconType and a manufacturer-specific field goes to getIBeaconType. Each helper
 * returns a type, which stops the walk, or null, which moves it on to the next field. The walk
 * gives UNKNOWN for null input, a zero or overrunning length, a telemetry frame type, or when no
 * field matches.
 */
package com.here.trackingdemo.trackerlibrary.positioning.ble;

import com.here.trackingdemo.logger.Log;

import java.io.ByteArrayInputStream;

/**
 * Class that provides interface to validate BLE samples
 */
final class BleValidator {

    private static final String TAG = "BleValidator";

    private static final int ManufacturerAppleLSB = 0x4C;
    private static final int ManufacturerAppleMSB = 0x00;
    private static final int AppleIBeaconAdvertisementIndicatorLSB = 0x02;
    private static final int AppleIBeaconAdvertisementIndicatorMSB = 0x15;
    private static final int EddystoneLocationServiceUuidLSB = 0xAA;
    private static final int EddystoneLocationServiceUuidMSB = 0xFE;
    private static final int EddystoneFrameTypeTelemetry = 0x20;

    private static final int ListOf16bitUUIDsLength = 0x03;
    private static final int AppleIBeaconManufacturerDataMinLength = 0x05;

    private static final int ManufacturerSpecificDataTagType = 0xFF;
    private static final int CompleteListOf16bitUUIDsType = 0x03;

    /**
     * Private constructor.
     */
    private BleValidator() {}

    /**
     * Helper method. Checks the beacon type.
     *
     * @param bytes The beacon data.
     * @return Returns beacon type
     */
    public static BleDeviceType bleDeviceType(final byte[] bytes) {
        if (bytes == null) {
            Log.d(TAG, "ScanRecord is null. Unknown beacon type.");
            return BleDeviceType.UNKNOWN;
        }

        ByteArrayInputStream scanRecord = new ByteArrayInputStream(bytes);

        while (scanRecord.available() > 0) {
            int fieldLength = scanRecord.read();

            // A zero length, or one longer than the bytes left, ends the walk. For example, with
            // bytes {5, a, b} the length 5 is larger than the 2 remaining bytes, so the result is
            // UNKNOWN.
            if (fieldLength == 0 || fieldLength > scanRecord.available()) {
                return BleDeviceType.UNKNOWN;
            }

            // Marks the type byte. ByteArrayInputStream ignores the read-ahead limit, so reset
            // below returns here however many bytes a helper has consumed.
            scanRecord.mark(0);
            int dataType = scanRecord.read();
            switch (dataType) {
                case CompleteListOf16bitUUIDsType: {
                    BleDeviceType bleDeviceType = getEddystoneBeaconType(scanRecord, fieldLength);
                    if (bleDeviceType != null) {
                        return bleDeviceType;
                    }
                    break;
                }
                case ManufacturerSpecificDataTagType: {
                    BleDeviceType bleDeviceType = getIBeaconType(scanRecord, fieldLength);
                    if (bleDeviceType != null) {
                        return bleDeviceType;
                    }
                    break;
                }
                default: {
                    break;
                }
            }

            // Rewinding to the type byte and then skipping fieldLength bytes lands on the next
            // length byte. For example, after the field {2, t, d} the stream sits just past d.
            scanRecord.reset();
            scanRecord.skip(fieldLength);
        }

        return BleDeviceType.UNKNOWN;
    }

    private static BleDeviceType getIBeaconType(ByteArrayInputStream scanRecord, int fieldLength) {
        // The length must cover the type byte plus the four compared bytes (two manufacturer bytes
        // and two indicator bytes), so fieldLength must be at least
        // AppleIBeaconManufacturerDataMinLength.
        if (fieldLength >= AppleIBeaconManufacturerDataMinLength) {
            int manufacturerAppleLowerByte = scanRecord.read();
            int manufacturerAppleUpperByte = scanRecord.read();
            int iBeaconIndicatorLowerByte = scanRecord.read();
            int iBeaconIndicatorUpperByte = scanRecord.read();

            // All four bytes must match the constants in this order. Any mismatch returns null,
            // and the caller then resets and moves on to the next field.
            if (manufacturerAppleLowerByte == ManufacturerAppleLSB
                    && manufacturerAppleUpperByte == ManufacturerAppleMSB
                    && iBeaconIndicatorLowerByte == AppleIBeaconAdvertisementIndicatorLSB
                    && iBeaconIndicatorUpperByte == AppleIBeaconAdvertisementIndicatorMSB) {
                Log.d(TAG, "Apple iBeacon found.");

                return BleDeviceType.IBEACON;
            }
        }

        return null;
    }

    private static BleDeviceType getEddystoneBeaconType(ByteArrayInputStream scanRecord, int fieldLength) {
        // Only a field of exactly ListOf16bitUUIDsLength (the type byte plus two UUID bytes) is
        // examined. The frame-type byte read here is the byte that follows those two UUID bytes.
        if (fieldLength == ListOf16bitUUIDsLength) {
            int eddystoneLowerByte = scanRecord.read();
            int eddystoneUpperByte = scanRecord.read();
            int eddystoneFrameType = scanRecord.read();

            // Returning UNKNOWN, rather than null, ends the whole walk in bleDeviceType, so later
            // fields are not examined.
            if (eddystoneFrameType == EddystoneFrameTypeTelemetry) {
                return BleDeviceType.UNKNOWN;
            }

            if (eddystoneLowerByte == EddystoneLocationServiceUuidLSB
                    && eddystoneUpperByte == EddystoneLocationServiceUuidMSB) {
                Log.d(TAG, "Eddystone beacon found.");

                return BleDeviceType.EDDYSTONE;
            }
        }

        return null;
    }
}
