/*
 * Dagger factory for the DataCollector. get() resolves an EncryptedDataSource and a
 * DebugBuildUseCase and passes both to DataModule.provideDataCollector. When the data source
 * provider is a DataModule_ProvideTrackerDataSourceFactory, this call in turn resolves that
 * factory's context and passphrase providers.
 */
package com.here.trackingdemo.sender.common.di;

import com.here.trackingdemo.trackerlibrary.persistency.EncryptedDataSource;
import com.here.trackingdemo.trackerlibrary.positioning.DataCollector;
import com.here.trackingdemo.trackerlibrary.usecase.DebugBuildUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DataModule_ProvideDataCollectorFactory implements Factory<DataCollector> {
  private final DataModule module;

  private final Provider<EncryptedDataSource> encryptedDataSourceProvider;

  private final Provider<DebugBuildUseCase> debugBuildUseCaseProvider;

  public DataModule_ProvideDataCollectorFactory(DataModule module,
      Provider<EncryptedDataSource> encryptedDataSourceProvider,
      Provider<DebugBuildUseCase> debugBuildUseCaseProvider) {
    this.module = module;
    this.encryptedDataSourceProvider = encryptedDataSourceProvider;
    this.debugBuildUseCaseProvider = debugBuildUseCaseProvider;
  }

  /**
   * The data source is resolved before the debug-build use case because Java evaluates arguments
   * left to right. A failure there means the use case is never requested. Each call yields a new
   * collector.
   */
  @Override
  public DataCollector get() {
    return provideDataCollector(module, encryptedDataSourceProvider.get(), debugBuildUseCaseProvider.get());
  }

  public static DataModule_ProvideDataCollectorFactory create(DataModule module,
      Provider<EncryptedDataSource> encryptedDataSourceProvider,
      Provider<DebugBuildUseCase> debugBuildUseCaseProvider) {
    return new DataModule_ProvideDataCollectorFactory(module, encryptedDataSourceProvider, debugBuildUseCaseProvider);
  }

  /**
   * Static route that takes ready instances and bypasses the providers. It throws a
   * NullPointerException on a null module result.
   */
  public static DataCollector provideDataCollector(DataModule instance,
      EncryptedDataSource encryptedDataSource, DebugBuildUseCase debugBuildUseCase) {
    DataCollector proxyInstance = instance.provideDataCollector(encryptedDataSource, debugBuildUseCase);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
