/*
 * Builds the claimed screen's model on demand for Dagger. The constructor and create() only store
 * the module and three providers, and nothing is resolved until get() runs. get() pulls a Context,
 * PositioningPreferences and WarningDataSource from the providers, casts them and passes them to
 * the static helper. That helper calls ClaimedViewModule.providesClaimedModel and rejects a null
 * result.
 */
package com.here.trackingdemo.sender.home.claimed.di;

import android.content.Context;

import com.here.trackingdemo.sender.home.claimed.ClaimedContract;
import com.here.trackingdemo.sender.home.claimed.WarningDataSource;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimedViewModule_ProvidesClaimedModelFactory
    implements Factory {
  /**
   * Does the real construction; this class only gathers the arguments.
   */
  private final ClaimedViewModule module;

  /**
   * The providers are raw, so a provider that yields the wrong type fails with a
   * ClassCastException in get(), not when the factory is built.
   */
  private final Provider contextProvider;

  private final Provider positioningPreferencesProvider;

  private final Provider warningDataSourceProvider;

  public ClaimedViewModule_ProvidesClaimedModelFactory(
      ClaimedViewModule module,
      Provider contextProvider,
      Provider positioningPreferencesProvider,
      Provider warningDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.positioningPreferencesProvider = positioningPreferencesProvider;
    this.warningDataSourceProvider = warningDataSourceProvider;
  }

  @Override
  public ClaimedContract.Model get() {
    // Every get() resolves all three providers again and returns whatever the module builds,
    // because this factory keeps no instance of its own.
    return providesClaimedModel(
        module,
        (Context) contextProvider.get(),
        (PositioningPreferences) positioningPreferencesProvider.get(),
        (WarningDataSource) warningDataSourceProvider.get());
  }

  public static ClaimedViewModule_ProvidesClaimedModelFactory create(
      ClaimedViewModule module,
      Provider contextProvider,
      Provider positioningPreferencesProvider,
      Provider warningDataSourceProvider) {
    return new ClaimedViewModule_ProvidesClaimedModelFactory(
        module, contextProvider, positioningPreferencesProvider, warningDataSourceProvider);
  }

  /**
   * Static so callers that already hold the dependencies can build the model without a factory
   * instance.
   */
  public static ClaimedContract.Model providesClaimedModel(
      ClaimedViewModule instance,
      Context context,
      PositioningPreferences positioningPreferences,
      WarningDataSource warningDataSource) {
    ClaimedContract.Model model =
        instance.providesClaimedModel(context, positioningPreferences, warningDataSource);
    // Turns a null return from the module into an immediate failure, so get() never hands out
    // null.
    Intrinsics.checkNotNull(model);
    return model;
  }
}
