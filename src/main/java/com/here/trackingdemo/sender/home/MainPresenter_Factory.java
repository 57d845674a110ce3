package com.here.trackingdemo.sender.home;

import e3.b_2;
import e3.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainPresenter_Factory implements b_2 {
  private final d_2 mainViewProvider;

  private final d_2 mainModelProvider;

  private final d_2 positioningServiceUseCaseProvider;

  private final d_2 logKpiRestoreFromBackgroundUseCaseProvider;

  // Parameter order matches MainPresenter's constructor: view, model, positioning use case, KPI
  // use case.
  public MainPresenter_Factory(d_2 mainViewProvider,
      d_2 mainModelProvider,
      d_2 positioningServiceUseCaseProvider,
      d_2 logKpiRestoreFromBackgroundUseCaseProvider) {
    this.mainViewProvider = mainViewProvider;
    this.mainModelProvider = mainModelProvider;
    this.positioningServiceUseCaseProvider = positioningServiceUseCaseProvider;
    this.logKpiRestoreFromBackgroundUseCaseProvider = logKpiRestoreFromBackgroundUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // Providers are resolved in constructor order on every get, so each call yields a new
    // presenter with fresh dependencies.
    return newInstance((MainContract.View) mainViewProvider.get(), (MainContract.Model) mainModelProvider.get(), (PositioningServiceUseCase) positioningServiceUseCaseProvider.get(), (LogKpiRestoreFromBackgroundUseCase) logKpiRestoreFromBackgroundUseCaseProvider.get());
  }

  public static MainPresenter_Factory create(d_2 mainViewProvider,
      d_2 mainModelProvider,
      d_2 positioningServiceUseCaseProvider,
      d_2 logKpiRestoreFromBackgroundUseCaseProvider) {
    return new MainPresenter_Factory(mainViewProvider, mainModelProvider, positioningServiceUseCaseProvider, logKpiRestoreFromBackgroundUseCaseProvider);
  }

  // Creates a presenter directly from already resolved dependencies, skipping the providers.
  public static MainPresenter newInstance(MainContract.View mainView,
      MainContract.Model mainModel, PositioningServiceUseCase positioningServiceUseCase,
      LogKpiRestoreFromBackgroundUseCase logKpiRestoreFromBackgroundUseCase) {
    return new MainPresenter(mainView, mainModel, positioningServiceUseCase, logKpiRestoreFromBackgroundUseCase);
  }
}
