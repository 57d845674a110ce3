package com.here.trackingdemo.sender.home;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;

import e3.b_2;
import e3.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LogKpiRestoreFromBackgroundUseCase_Factory implements b_2 {
  private final d_2 contextProvider;

  private final d_2 kpiUseCaseProvider;

  // Argument order must match the use case constructor: context first, KPI use case second.
  public LogKpiRestoreFromBackgroundUseCase_Factory(d_2 contextProvider,
      d_2 kpiUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.kpiUseCaseProvider = kpiUseCaseProvider;
  }

  @Override
  public LogKpiRestoreFromBackgroundUseCase get() {
    // Both providers are resolved on every get, and the order is context then KPI use case.
    return newInstance((Context) contextProvider.get(), (KpiUseCase) kpiUseCaseProvider.get());
  }

  public static LogKpiRestoreFromBackgroundUseCase_Factory create(d_2 contextProvider,
      d_2 kpiUseCaseProvider) {
    return new LogKpiRestoreFromBackgroundUseCase_Factory(contextProvider, kpiUseCaseProvider);
  }

  // Static entry point that bypasses the providers, taking dependencies already resolved.
  public static LogKpiRestoreFromBackgroundUseCase newInstance(Context context,
      KpiUseCase kpiUseCase) {
    return new LogKpiRestoreFromBackgroundUseCase(context, kpiUseCase);
  }
}
