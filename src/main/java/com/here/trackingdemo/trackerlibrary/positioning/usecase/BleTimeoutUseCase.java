/*
 * Supplies the BLE scan timeout in seconds by asking the injected PositioningPreferences on every
 * timeoutInSeconds call; nothing is cached here, and the constructor throws if given null
 * preferences.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class BleTimeoutUseCase {
    private final PositioningPreferences positioningPreferences;

    public final int timeoutInSeconds() {
        return this.positioningPreferences.getBleTimeoutInSeconds();
    }

    public BleTimeoutUseCase(PositioningPreferences positioningPreferences) {
        Intrinsics.checkNotNullParameter(positioningPreferences, "positioningPreferences");
        this.positioningPreferences = positioningPreferences;
    }
}
