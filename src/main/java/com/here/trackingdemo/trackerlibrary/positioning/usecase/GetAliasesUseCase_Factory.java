/*
 * Dagger factory for the dependency-free GetAliasesUseCase: create returns one shared factory from
 * InstanceHolder, built on first use of that holder, while each get builds a new use case.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import dagger.internal.Factory;

public final class GetAliasesUseCase_Factory implements Factory {
  @Override
  public GetAliasesUseCase get() {
    return newInstance();
  }

  public static GetAliasesUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAliasesUseCase newInstance() {
    return new GetAliasesUseCase();
  }

  public static final class InstanceHolder {
    private static final GetAliasesUseCase_Factory INSTANCE = new GetAliasesUseCase_Factory();

    private InstanceHolder() {}
  }
}
