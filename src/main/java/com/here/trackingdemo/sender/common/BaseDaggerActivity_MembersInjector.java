/*
 * Dagger members injector that fills BaseDaggerActivity's androidInjector field from a Provider.
 * injectMembers gets a value from the provider on each call and passes it to the static
 * injectAndroidInjector, which writes the public field directly.
 */
package com.here.trackingdemo.sender.common;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseDaggerActivity_MembersInjector implements MembersInjector<BaseDaggerActivity> {
  // Source of the injector, queried once per injectMembers call.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseDaggerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  // Static factory that simply wraps the given provider in a new injector.
  public static MembersInjector<BaseDaggerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseDaggerActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseDaggerActivity instance) {
    // A fresh provider lookup happens on each call, so whether instances share one injector
    // depends on the provider's own scoping.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  // Writes the public field directly, without going through setAndroidInjector's null check.
  public static void injectAndroidInjector(BaseDaggerActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
