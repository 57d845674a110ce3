/*
 * Supplies the activity-scoped bindings for the provisioning screen. The injected
 * ProvisionActivity is exposed again as a plain Activity, and a new ProvisioningPresenter is built
 * around the camera permission use case. The generated factories below call these two methods.
 */
package com.here.trackingdemo.sender.provision.di;

import android.app.Activity;

import com.here.trackingdemo.sender.common.CameraPermissionUseCase;
import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.provision.ProvisionActivity;
import com.here.trackingdemo.sender.provision.mvp.contracts.ProvisioningContract;
import com.here.trackingdemo.sender.provision.mvp.presenters.ProvisioningPresenter;

public final class ProvisionActivityModule {
    @ActivityScope
    public final Activity providesProvisionActivity(final ProvisionActivity activity) {
        return activity;
    }

    @ActivityScope
    public final ProvisioningContract.Presenter providesProvisioningPresenter(final CameraPermissionUseCase cameraPermissionUseCase) {
        return new ProvisioningPresenter(cameraPermissionUseCase);
    }
}
