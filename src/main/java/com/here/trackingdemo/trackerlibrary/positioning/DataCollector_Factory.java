/*
 * Dagger factory that builds a DataCollector. On each call, get() takes an EncryptedDataSource and
 * a DebugBuildUseCase from its providers and passes them to newInstance, so every call constructs
 * a new DataCollector. The providers are raw types, so get() casts their results; a provider that
 * yields another type throws ClassCastException there.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import com.here.trackingdemo.trackerlibrary.persistency.EncryptedDataSource;
import com.here.trackingdemo.trackerlibrary.usecase.DebugBuildUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataCollector_Factory implements Factory {
    private final Provider encryptedDataSourceProvider;
    private final Provider debugBuildUseCaseProvider;

    @Override
    public DataCollector get() {
        return newInstance(
                (EncryptedDataSource) encryptedDataSourceProvider.get(),
                (DebugBuildUseCase) debugBuildUseCaseProvider.get());
    }

    public DataCollector_Factory(Provider encryptedDataSourceProvider,
                                 Provider debugBuildUseCaseProvider) {
        this.encryptedDataSourceProvider = encryptedDataSourceProvider;
        this.debugBuildUseCaseProvider = debugBuildUseCaseProvider;
    }

    public static DataCollector_Factory create(Provider encryptedDataSourceProvider, Provider debugBuildUseCaseProvider) {
        return new DataCollector_Factory(encryptedDataSourceProvider, debugBuildUseCaseProvider);
    }

    /**
     * Lets callers that already hold both dependencies build a DataCollector without going through
     * providers.
     */
    public static DataCollector newInstance(EncryptedDataSource encryptedDataSource, DebugBuildUseCase debugBuildUseCase) {
        return new DataCollector(encryptedDataSource, debugBuildUseCase);
    }
}
