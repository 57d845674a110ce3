/*
 * Builds LocationUpdatesFormatterUseCase objects from three providers. get pulls a Context, a time
 * formatter and a distance formatter from their providers on each call, in that order, and passes
 * them to newInstance, which calls the constructor. create wraps the three providers in a new
 * factory. Whether two instances share a formatter depends on how those providers are scoped.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import com.here.trackingdemo.sender.common.TimeFormatterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUpdatesFormatterUseCase_Factory
    implements Factory<LocationUpdatesFormatterUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeFormatterUseCase> timeFormatterProvider;

  private final Provider<DistanceFormatterUseCase> distanceFormatterProvider;

  public LocationUpdatesFormatterUseCase_Factory(
      Provider<Context> contextProvider,
      Provider<TimeFormatterUseCase> timeFormatterProvider,
      Provider<DistanceFormatterUseCase> distanceFormatterProvider) {
    this.contextProvider = contextProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public LocationUpdatesFormatterUseCase get() {
    // The argument order must match the constructor: context, then time formatter, then distance
    // formatter.
    return newInstance(
        contextProvider.get(), timeFormatterProvider.get(), distanceFormatterProvider.get());
  }

  public static LocationUpdatesFormatterUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<TimeFormatterUseCase> timeFormatterProvider,
      Provider<DistanceFormatterUseCase> distanceFormatterProvider) {
    return new LocationUpdatesFormatterUseCase_Factory(
        contextProvider, timeFormatterProvider, distanceFormatterProvider);
  }

  public static LocationUpdatesFormatterUseCase newInstance(
      Context context, TimeFormatterUseCase timeFormatter, DistanceFormatterUseCase distanceFormatter) {
    return new LocationUpdatesFormatterUseCase(context, timeFormatter, distanceFormatter);
  }
}
