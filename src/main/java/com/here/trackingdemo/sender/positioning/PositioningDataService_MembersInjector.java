/*
 * Fills a PositioningDataService's six package-private dependency fields from javax.inject
 * Providers. The providers are passed to the constructor or to the static create factory and kept.
 * Each injectMembers call asks every provider for one value, in a fixed order, and stores it
 * through the matching static inject method, which can also be called alone to set a single field.
 * Because fields are assigned directly, this class must stay in the service's package and those
 * fields cannot become private.
 */
package com.here.trackingdemo.sender.positioning;

import com.here.trackingdemo.trackerlibrary.positioning.DataCollector;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.BleTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GetAliasesUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GpsTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.WifiTimeoutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositioningDataService_MembersInjector
    implements MembersInjector<PositioningDataService> {
  private final Provider<DataCollector> mDataCollectorProvider;

  private final Provider<PositioningPreferences> mPreferencesProvider;

  private final Provider<BleTimeoutUseCase> mBleTimeOutUseCaseProvider;

  private final Provider<GpsTimeoutUseCase> mGpsTimeoutUseCaseProvider;

  private final Provider<WifiTimeoutUseCase> mWifiTimeoutUseCaseProvider;

  private final Provider<GetAliasesUseCase> mGetAliasesUseCaseProvider;

  /**
   * Only stores the providers; none of them is asked for a value until injectMembers runs.
   */
  public PositioningDataService_MembersInjector(
      Provider<DataCollector> mDataCollectorProvider,
      Provider<PositioningPreferences> mPreferencesProvider,
      Provider<BleTimeoutUseCase> mBleTimeOutUseCaseProvider,
      Provider<GpsTimeoutUseCase> mGpsTimeoutUseCaseProvider,
      Provider<WifiTimeoutUseCase> mWifiTimeoutUseCaseProvider,
      Provider<GetAliasesUseCase> mGetAliasesUseCaseProvider) {
    this.mDataCollectorProvider = mDataCollectorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mBleTimeOutUseCaseProvider = mBleTimeOutUseCaseProvider;
    this.mGpsTimeoutUseCaseProvider = mGpsTimeoutUseCaseProvider;
    this.mWifiTimeoutUseCaseProvider = mWifiTimeoutUseCaseProvider;
    this.mGetAliasesUseCaseProvider = mGetAliasesUseCaseProvider;
  }

  /**
   * Gives the same result as calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<PositioningDataService> create(
      Provider<DataCollector> mDataCollectorProvider,
      Provider<PositioningPreferences> mPreferencesProvider,
      Provider<BleTimeoutUseCase> mBleTimeOutUseCaseProvider,
      Provider<GpsTimeoutUseCase> mGpsTimeoutUseCaseProvider,
      Provider<WifiTimeoutUseCase> mWifiTimeoutUseCaseProvider,
      Provider<GetAliasesUseCase> mGetAliasesUseCaseProvider) {
    return new PositioningDataService_MembersInjector(
        mDataCollectorProvider,
        mPreferencesProvider,
        mBleTimeOutUseCaseProvider,
        mGpsTimeoutUseCaseProvider,
        mWifiTimeoutUseCaseProvider,
        mGetAliasesUseCaseProvider);
  }

  /**
   * Calls get() once per provider on each injection, so whether two services share an instance
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(PositioningDataService instance) {
    injectMDataCollector(instance, mDataCollectorProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMBleTimeOutUseCase(instance, mBleTimeOutUseCaseProvider.get());
    injectMGpsTimeoutUseCase(instance, mGpsTimeoutUseCaseProvider.get());
    injectMWifiTimeoutUseCase(instance, mWifiTimeoutUseCaseProvider.get());
    injectMGetAliasesUseCase(instance, mGetAliasesUseCaseProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null value is stored as given; the other
   * inject methods work the same way.
   */
  public static void injectMDataCollector(
      PositioningDataService instance, DataCollector mDataCollector) {
    instance.mDataCollector = mDataCollector;
  }

  public static void injectMPreferences(
      PositioningDataService instance, PositioningPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMBleTimeOutUseCase(
      PositioningDataService instance, BleTimeoutUseCase mBleTimeOutUseCase) {
    instance.mBleTimeOutUseCase = mBleTimeOutUseCase;
  }

  public static void injectMGpsTimeoutUseCase(
      PositioningDataService instance, GpsTimeoutUseCase mGpsTimeoutUseCase) {
    instance.mGpsTimeoutUseCase = mGpsTimeoutUseCase;
  }

  public static void injectMWifiTimeoutUseCase(
      PositioningDataService instance, WifiTimeoutUseCase mWifiTimeoutUseCase) {
    instance.mWifiTimeoutUseCase = mWifiTimeoutUseCase;
  }

  public static void injectMGetAliasesUseCase(
      PositioningDataService instance, GetAliasesUseCase mGetAliasesUseCase) {
    instance.mGetAliasesUseCase = mGetAliasesUseCase;
  }
}
