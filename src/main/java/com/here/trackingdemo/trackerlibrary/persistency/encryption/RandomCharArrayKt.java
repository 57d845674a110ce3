package com.here.trackingdemo.trackerlibrary.persistency.encryption;

public final class RandomCharArrayKt {

    /**
     * Length of each generated array.
     */
    public static final int LENGTH = 21;

}
