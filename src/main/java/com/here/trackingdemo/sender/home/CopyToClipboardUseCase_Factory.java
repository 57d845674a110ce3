/*
 * Dagger factory that builds a new CopyToClipboardUseCase on each get(), reading the Context from
 * the stored Provider at that moment; create() only wraps a provider, while newInstance() builds
 * straight from a Context.
 */
package com.here.trackingdemo.sender.home;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CopyToClipboardUseCase_Factory implements Factory {
  private final Provider contextProvider;

  public CopyToClipboardUseCase_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CopyToClipboardUseCase get() {
    // The raw Provider value is cast to Context here, so a provider of another type fails with
    // ClassCastException only when get() runs.
    return newInstance((Context) contextProvider.get());
  }

  public static CopyToClipboardUseCase_Factory create(Provider contextProvider) {
    return new CopyToClipboardUseCase_Factory(contextProvider);
  }

  public static CopyToClipboardUseCase newInstance(Context context) {
    return new CopyToClipboardUseCase(context);
  }
}
