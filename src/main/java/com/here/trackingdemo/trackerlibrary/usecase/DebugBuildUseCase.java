/*
 * Reports whether the build is a debug build; the answer is always false.
 */
package com.here.trackingdemo.trackerlibrary.usecase;

public class DebugBuildUseCase {

    public boolean isDebugBuild() {
        return false;
    }
}
