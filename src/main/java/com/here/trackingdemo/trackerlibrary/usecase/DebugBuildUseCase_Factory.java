/*
 * Supplies DebugBuildUseCase objects for Dagger: create returns one shared factory held in
 * InstanceHolder, and each get call builds a fresh DebugBuildUseCase through newInstance.
 */
package com.here.trackingdemo.trackerlibrary.usecase;

import dagger.internal.Factory;

public final class DebugBuildUseCase_Factory implements Factory {
  @Override
  public DebugBuildUseCase get() {
    return newInstance();
  }

  public static DebugBuildUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugBuildUseCase newInstance() {
    return new DebugBuildUseCase();
  }

  public static final class InstanceHolder {
    private static final DebugBuildUseCase_Factory INSTANCE = new DebugBuildUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
