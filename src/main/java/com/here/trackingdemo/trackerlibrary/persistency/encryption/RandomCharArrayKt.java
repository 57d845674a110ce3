package com.here.trackingdemo.trackerlibrary.persistency.encryption;

public final class RandomCharArrayKt {

    /**
     * Length of each generated array, matching the 21 used in random().
     */
    public static final int LENGTH = 21;

}
