package com.here.trackingdemo.sender.home;

import com.here.trackingdemo.sender.common.BaseDaggerActivity_MembersInjector;

import d3.c_2;

import e3.d_2;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MainView_MembersInjector implements c3.a_2 {
  private final d_2 androidInjectorProvider;

  private final d_2 mPresenterProvider;

  public MainView_MembersInjector(d_2 androidInjectorProvider,
      d_2 mPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static c3.a_2 create(
      d_2 androidInjectorProvider, d_2 mPresenterProvider) {
    return new MainView_MembersInjector(androidInjectorProvider, mPresenterProvider);
  }

  // The base activity's injector is set first, then the presenter.
  public void injectMembers(MainView instance) {
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, (c_2) androidInjectorProvider.get());
    injectMPresenter(instance, (MainPresenter) mPresenterProvider.get());
  }

  // Untyped entry point; a non-MainView argument throws ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    injectMembers((MainView) instance);
  }

  public static void injectMPresenter(MainView instance, MainPresenter mPresenter) {
    // Field is package-visible so this injector can assign it directly.
    instance.mPresenter = mPresenter;
  }
}
