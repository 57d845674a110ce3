package com.here.trackingdemo.sender.home;

import android.content.Context;

import e3.b_2;
import e3.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CopyToClipboardUseCase_Factory implements b_2 {
  // Cast to Context in get; a provider of another type fails there with ClassCastException.
  private final d_2 contextProvider;

  public CopyToClipboardUseCase_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CopyToClipboardUseCase get() {
    // Resolves the context lazily on each get, so every call builds a new use case.
    return newInstance((Context) contextProvider.get());
  }

  public static CopyToClipboardUseCase_Factory create(d_2 contextProvider) {
    return new CopyToClipboardUseCase_Factory(contextProvider);
  }

  public static CopyToClipboardUseCase newInstance(Context context) {
    return new CopyToClipboardUseCase(context);
  }
}
