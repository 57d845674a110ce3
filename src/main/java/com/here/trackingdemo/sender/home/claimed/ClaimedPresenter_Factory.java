package com.here.trackingdemo.sender.home.claimed;

import com.here.trackingdemo.sender.home.CopyToClipboardUseCase;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;

import inject.InstanceFactory;
import inject.InstanceProvider;

/**
 * Builds a new ClaimedPresenter on every get(), pulling each of its seven dependencies from its
 * own provider at that moment.
 */
public final class ClaimedPresenter_Factory implements InstanceFactory {
    private final InstanceProvider claimedViewProvider;
    private final InstanceProvider claimedModelProvider;
    private final InstanceProvider locationManagerUseCaseProvider;
    private final InstanceProvider positioningServiceUseCaseProvider;
    private final InstanceProvider copyToClipboardUseCaseProvider;
    private final InstanceProvider locationUpdatesFormatterUseCaseProvider;
    private final InstanceProvider kpiUseCaseProvider;

    /**
     * Providers are only stored here; none is called until get(), so construction never resolves
     * dependencies.
     */
    public ClaimedPresenter_Factory(InstanceProvider claimedViewProvider, InstanceProvider claimedModelProvider, InstanceProvider locationManagerUseCaseProvider,
                                    InstanceProvider positioningServiceUseCaseProvider, InstanceProvider copyToClipboardUseCaseProvider,
                                    InstanceProvider locationUpdatesFormatterUseCaseProvider, InstanceProvider kpiUseCaseProvider) {
        this.claimedViewProvider = claimedViewProvider;
        this.claimedModelProvider = claimedModelProvider;
        this.locationManagerUseCaseProvider = locationManagerUseCaseProvider;
        this.positioningServiceUseCaseProvider = positioningServiceUseCaseProvider;
        this.copyToClipboardUseCaseProvider = copyToClipboardUseCaseProvider;
        this.locationUpdatesFormatterUseCaseProvider = locationUpdatesFormatterUseCaseProvider;
        this.kpiUseCaseProvider = kpiUseCaseProvider;
    }

    public static ClaimedPresenter_Factory create(InstanceProvider claimedViewProvider, InstanceProvider claimedModelProvider,
                                                  InstanceProvider locationManagerUseCaseProvider, InstanceProvider positioningServiceUseCaseProvider,
                                                  InstanceProvider copyToClipboardUseCaseProvider, InstanceProvider locationUpdatesFormatterUseCaseProvider,
                                                  InstanceProvider kpiUseCaseProvider) {
        return new ClaimedPresenter_Factory(claimedViewProvider, claimedModelProvider,
                locationManagerUseCaseProvider, positioningServiceUseCaseProvider,
                copyToClipboardUseCaseProvider, locationUpdatesFormatterUseCaseProvider,
                kpiUseCaseProvider);
    }

    /**
     * Direct construction path; the presenter constructor rejects any null argument through its
     * parameter checks.
     */
    public static ClaimedPresenter newInstance(ClaimedContract.View claimedView, ClaimedContract.Model claimedModel, LocationManagerUseCase locationManagerUseCase,
                                               PositioningServiceUseCase positioningServiceUseCase, CopyToClipboardUseCase copyToClipboardUseCase,
                                               LocationUpdatesFormatterUseCase locationUpdatesFormatterUseCase, KpiUseCase kpiUseCase) {
        return new ClaimedPresenter(claimedView, claimedModel, locationManagerUseCase,
                positioningServiceUseCase, copyToClipboardUseCase,
                locationUpdatesFormatterUseCase, kpiUseCase);
    }

    @Override
    public ClaimedPresenter get() {
        // Each provider result is cast without checks, so a provider supplying the wrong type
        // fails with ClassCastException here, not at binding time. The argument order must match
        // the presenter constructor exactly.
        return newInstance((ClaimedContract.View) claimedViewProvider.get(), (ClaimedContract.Model) claimedModelProvider.get(),
                (LocationManagerUseCase) locationManagerUseCaseProvider.get(), (PositioningServiceUseCase) positioningServiceUseCaseProvider.get(),
                (CopyToClipboardUseCase) copyToClipboardUseCaseProvider.get(), (LocationUpdatesFormatterUseCase) locationUpdatesFormatterUseCaseProvider.get(),
                (KpiUseCase) kpiUseCaseProvider.get());

    }
}
