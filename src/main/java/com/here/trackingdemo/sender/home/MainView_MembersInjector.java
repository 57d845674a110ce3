/*
 * Fills the injectable fields of a MainView: first the Android injector through the base
 * activity's injector, then the presenter. Each injectMembers call reads both providers again, and
 * the Object overload only casts and delegates, so passing something that is not a MainView throws
 * ClassCastException.
 */
package com.here.trackingdemo.sender.home;

import com.here.trackingdemo.sender.common.BaseDaggerActivity_MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;
import dagger.MembersInjector;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MainView_MembersInjector implements MembersInjector {
  private final Provider androidInjectorProvider;

  private final Provider mPresenterProvider;

  public MainView_MembersInjector(Provider androidInjectorProvider,
      Provider mPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector create(
      Provider androidInjectorProvider, Provider mPresenterProvider) {
    return new MainView_MembersInjector(androidInjectorProvider, mPresenterProvider);
  }

  public void injectMembers(MainView instance) {
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    injectMPresenter(instance, (MainPresenter) mPresenterProvider.get());
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((MainView) instance);
  }

  public static void injectMPresenter(MainView instance, MainPresenter mPresenter) {
    // Static, so the field can be set without building an injector; it writes the package-private
    // field directly.
    instance.mPresenter = mPresenter;
  }
}
