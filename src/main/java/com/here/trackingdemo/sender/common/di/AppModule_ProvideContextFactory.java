/*
 * Dagger factory that turns an Application into its application context by delegating to
 * AppModule.provideContext.
 */
package com.here.trackingdemo.sender.common.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves the Application provider on every call and runs the module method again, so this
   * class caches nothing itself.
   */
  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  /**
   * Static path that works without a factory instance. It throws a NullPointerException when the
   * module returns null rather than passing null on.
   */
  public static Context provideContext(AppModule instance, Application application) {
    Context proxyInstance = instance.provideContext(application);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
