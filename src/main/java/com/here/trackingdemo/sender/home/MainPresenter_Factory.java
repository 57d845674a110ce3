/*
 * Dagger factory for MainPresenter: it stores four providers and, on each get(), reads the view,
 * model, positioning use case and KPI use case in that order, casts them to their types and passes
 * them to the constructor. create() gives a factory from providers, and newInstance() builds a
 * presenter straight from ready dependencies.
 */
package com.here.trackingdemo.sender.home;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainPresenter_Factory implements Factory {
  // Supplies the MainContract.View the presenter calls back into; the cast in get() requires it to
  // produce that type.
  private final Provider mainViewProvider;

  private final Provider mainModelProvider;

  private final Provider positioningServiceUseCaseProvider;

  private final Provider logKpiRestoreFromBackgroundUseCaseProvider;

  public MainPresenter_Factory(Provider mainViewProvider,
      Provider mainModelProvider,
      Provider positioningServiceUseCaseProvider,
      Provider logKpiRestoreFromBackgroundUseCaseProvider) {
    this.mainViewProvider = mainViewProvider;
    this.mainModelProvider = mainModelProvider;
    this.positioningServiceUseCaseProvider = positioningServiceUseCaseProvider;
    this.logKpiRestoreFromBackgroundUseCaseProvider = logKpiRestoreFromBackgroundUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call builds a new presenter, and whether the dependencies are new or reused is up to
    // the providers; a provider of the wrong type fails here with ClassCastException.
    return newInstance((MainContract.View) mainViewProvider.get(), (MainContract.Model) mainModelProvider.get(), (PositioningServiceUseCase) positioningServiceUseCaseProvider.get(), (LogKpiRestoreFromBackgroundUseCase) logKpiRestoreFromBackgroundUseCaseProvider.get());
  }

  public static MainPresenter_Factory create(Provider mainViewProvider,
      Provider mainModelProvider,
      Provider positioningServiceUseCaseProvider,
      Provider logKpiRestoreFromBackgroundUseCaseProvider) {
    return new MainPresenter_Factory(mainViewProvider, mainModelProvider, positioningServiceUseCaseProvider, logKpiRestoreFromBackgroundUseCaseProvider);
  }

  public static MainPresenter newInstance(MainContract.View mainView,
      MainContract.Model mainModel, PositioningServiceUseCase positioningServiceUseCase,
      LogKpiRestoreFromBackgroundUseCase logKpiRestoreFromBackgroundUseCase) {
    return new MainPresenter(mainView, mainModel, positioningServiceUseCase, logKpiRestoreFromBackgroundUseCase);
  }
}
