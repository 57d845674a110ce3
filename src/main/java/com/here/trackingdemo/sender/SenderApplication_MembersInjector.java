/*
 * Sets SenderApplication's mDispatchingAndroidInjector from a provider. The provider is kept and
 * only queried when injectMembers runs, so each injection receives whatever instance the provider
 * yields then.
 */
package com.here.trackingdemo.sender;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SenderApplication_MembersInjector implements MembersInjector<SenderApplication> {
  private final Provider<DispatchingAndroidInjector> mDispatchingAndroidInjectorProvider;

  public SenderApplication_MembersInjector(
      Provider<DispatchingAndroidInjector>
          mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SenderApplication> create(
      Provider<DispatchingAndroidInjector>
          dispatchingAndroidInjectorProvider) {
    return new SenderApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SenderApplication instance) {
    // Calls get() once per injection and hands the result to the static setter, which can also be
    // called directly with an instance in hand.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  public static void injectMDispatchingAndroidInjector(
      SenderApplication instance,
      DispatchingAndroidInjector mDispatchingAndroidInjector) {
    // Writes the package-private field directly, which requires this class to share
    // SenderApplication's package.
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
