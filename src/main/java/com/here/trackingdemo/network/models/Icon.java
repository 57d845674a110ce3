/*
 * Lists the icon kinds and turns a stored integer code into one of them. The codes 0 to 12 map to
 * the constants in the order they are declared, BIKE through WATCH. Any other code falls back to
 * GENERIC, so a bad or unknown value never fails. The static fromInt hands the call to the single
 * Companion instance, so both call forms give the same result.
 */
package com.here.trackingdemo.network.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Icon {
    BIKE,
    CAR,
    FOOD,
    GENERIC,
    HOME,
    TRACKER,
    LAPTOP,
    PACKAGE,
    PERSON,
    PET,
    PHONE,
    TRUCK,
    WATCH;

    /**
     * These codes are kept apart from ordinal(), so reordering the constants does not change which
     * code maps to which icon.
     */
    private static final int BIKE_ID = 0;
    private static final int CAR_ID = 1;
    private static final int FOOD_ID = 2;
    private static final int GENERIC_ID = 3;
    private static final int HOME_ID = 4;
    private static final int TRACKER_ID = 5;
    private static final int LAPTOP_ID = 6;
    private static final int PACKAGE_ID = 7;
    private static final int PERSON_ID = 8;
    private static final int PET_ID = 9;
    private static final int PHONE_ID = 10;
    private static final int TRUCK_ID = 11;
    private static final int WATCH_ID = 12;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Icon fromInt(int imageDrawableCode) {
            // For example, 5 gives TRACKER, while -1 or 13 match no case and give GENERIC.
            switch (imageDrawableCode) {
                case BIKE_ID:
                    return BIKE;
                case CAR_ID:
                    return CAR;
                case FOOD_ID:
                    return FOOD;
                case GENERIC_ID:
                    return GENERIC;
                case HOME_ID:
                    return HOME;
                case TRACKER_ID:
                    return TRACKER;
                case LAPTOP_ID:
                    return LAPTOP;
                case PACKAGE_ID:
                    return PACKAGE;
                case PERSON_ID:
                    return PERSON;
                case PET_ID:
                    return PET;
                case PHONE_ID:
                    return PHONE;
                case TRUCK_ID:
                    return TRUCK;
                case WATCH_ID:
                    return WATCH;
                default:
                    return GENERIC;
            }
        }
    }

    public static Icon fromInt(int imageDrawableCode) {
        return Companion.fromInt(imageDrawableCode);
    }
}
