/*
 * Dagger factory for LogKpiRestoreFromBackgroundUseCase: get() reads both providers on every call
 * and passes their values, cast to Context and KpiUseCase, to newInstance, so each call returns a
 * new use case. create() only stores the two providers and reads neither.
 */
package com.here.trackingdemo.sender.home;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LogKpiRestoreFromBackgroundUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider kpiUseCaseProvider;

  public LogKpiRestoreFromBackgroundUseCase_Factory(Provider contextProvider,
      Provider kpiUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.kpiUseCaseProvider = kpiUseCaseProvider;
  }

  @Override
  public LogKpiRestoreFromBackgroundUseCase get() {
    // The providers are read in constructor-argument order, context first; a provider holding the
    // wrong type fails with ClassCastException here, not in create().
    return newInstance((Context) contextProvider.get(), (KpiUseCase) kpiUseCaseProvider.get());
  }

  public static LogKpiRestoreFromBackgroundUseCase_Factory create(Provider contextProvider,
      Provider kpiUseCaseProvider) {
    return new LogKpiRestoreFromBackgroundUseCase_Factory(contextProvider, kpiUseCaseProvider);
  }

  public static LogKpiRestoreFromBackgroundUseCase newInstance(Context context,
      KpiUseCase kpiUseCase) {
    return new LogKpiRestoreFromBackgroundUseCase(context, kpiUseCase);
  }
}
