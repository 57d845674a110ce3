/*
 * Dagger factory that builds a ClaimedPresenter from seven providers, one per constructor
 * argument. get() asks every provider for a value on each call and constructs a new presenter, so
 * each presenter it returns has its own Thing event dispatcher and preference listener.
 * newInstance takes ready objects and calls the constructor directly.
 */
package com.here.trackingdemo.sender.home.claimed;

import com.here.trackingdemo.sender.home.CopyToClipboardUseCase;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClaimedPresenter_Factory implements Factory {
    /**
     * Providers are raw types, so a provider of the wrong type is accepted here and fails with
     * ClassCastException only when get() casts its value.
     */
    private final Provider claimedViewProvider;
    private final Provider claimedModelProvider;
    private final Provider locationManagerUseCaseProvider;
    private final Provider positioningServiceUseCaseProvider;
    private final Provider copyToClipboardUseCaseProvider;
    private final Provider locationUpdatesFormatterUseCaseProvider;
    private final Provider kpiUseCaseProvider;

    /**
     * Providers are stored in constructor argument order, and create and get rely on that order.
     * All seven share the raw Provider type, so swapping two arguments still compiles and fails
     * only when get() casts their values.
     */
    public ClaimedPresenter_Factory(Provider claimedViewProvider, Provider claimedModelProvider, Provider locationManagerUseCaseProvider,
                                    Provider positioningServiceUseCaseProvider, Provider copyToClipboardUseCaseProvider,
                                    Provider locationUpdatesFormatterUseCaseProvider, Provider kpiUseCaseProvider) {
        this.claimedViewProvider = claimedViewProvider;
        this.claimedModelProvider = claimedModelProvider;
        this.locationManagerUseCaseProvider = locationManagerUseCaseProvider;
        this.positioningServiceUseCaseProvider = positioningServiceUseCaseProvider;
        this.copyToClipboardUseCaseProvider = copyToClipboardUseCaseProvider;
        this.locationUpdatesFormatterUseCaseProvider = locationUpdatesFormatterUseCaseProvider;
        this.kpiUseCaseProvider = kpiUseCaseProvider;
    }

    public static ClaimedPresenter_Factory create(Provider claimedViewProvider, Provider claimedModelProvider,
                                                  Provider locationManagerUseCaseProvider, Provider positioningServiceUseCaseProvider,
                                                  Provider copyToClipboardUseCaseProvider, Provider locationUpdatesFormatterUseCaseProvider,
                                                  Provider kpiUseCaseProvider) {
        // Nothing is fetched from the providers until get() is called.
        return new ClaimedPresenter_Factory(claimedViewProvider, claimedModelProvider,
                locationManagerUseCaseProvider, positioningServiceUseCaseProvider,
                copyToClipboardUseCaseProvider, locationUpdatesFormatterUseCaseProvider,
                kpiUseCaseProvider);
    }

    public static ClaimedPresenter newInstance(ClaimedContract.View claimedView, ClaimedContract.Model claimedModel, LocationManagerUseCase locationManagerUseCase,
                                               PositioningServiceUseCase positioningServiceUseCase, CopyToClipboardUseCase copyToClipboardUseCase,
                                               LocationUpdatesFormatterUseCase locationUpdatesFormatterUseCase, KpiUseCase kpiUseCase) {
        // The presenter's constructor rejects a null for any of the seven arguments.
        return new ClaimedPresenter(claimedView, claimedModel, locationManagerUseCase,
                positioningServiceUseCase, copyToClipboardUseCase,
                locationUpdatesFormatterUseCase, kpiUseCase);
    }

    @Override
    public ClaimedPresenter get() {
        // Values are fetched in argument order: view, model, location manager, positioning
        // service, clipboard, formatter and KPI. Each cast must match the position the constructor
        // expects.
        return newInstance((ClaimedContract.View) claimedViewProvider.get(), (ClaimedContract.Model) claimedModelProvider.get(),
                (LocationManagerUseCase) locationManagerUseCaseProvider.get(), (PositioningServiceUseCase) positioningServiceUseCaseProvider.get(),
                (CopyToClipboardUseCase) copyToClipboardUseCaseProvider.get(), (LocationUpdatesFormatterUseCase) locationUpdatesFormatterUseCaseProvider.get(),
                (KpiUseCase) kpiUseCaseProvider.get());

    }
}
