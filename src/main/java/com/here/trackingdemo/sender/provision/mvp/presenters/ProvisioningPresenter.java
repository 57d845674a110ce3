/*
 * Turns scanned barcodes into stored device credentials. attach checks camera permission and
 * either resumes scanning or shows the permission dialog. Each barcode result is parsed from JSON
 * into a Thing with Gson and stored through ThingManager, and the view is told whether
 * provisioning completed. The text of the last handled barcode is remembered so that repeated
 * frames of the same code are not processed again. Every view call is skipped while no view is
 * set.
 */
package com.here.trackingdemo.sender.provision.mvp.presenters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.common.CameraPermissionUseCase;
import com.here.trackingdemo.sender.provision.mvp.contracts.ProvisioningContract;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;

import com.journeyapps.barcodescanner.BarcodeResult;

import androidx.appcompat.app.AlertDialog;

public class ProvisioningPresenter implements ProvisioningContract.Presenter {

    private static final String LOG_TAG = ProvisioningPresenter.class.getSimpleName();
    private static final int TWO_SECONDS_IN_MILLIS = 2000;
    private final CameraPermissionUseCase mCameraPermissionUseCase;
    /**
     * Null means nothing is suppressed; the text is set on each new code and cleared two seconds
     * after a failure.
     */
    private String mLastBarcodeText;
    private ProvisioningContract.View mProvisioningView;

    public ProvisioningPresenter(final CameraPermissionUseCase cameraPermissionUseCase) {
        mCameraPermissionUseCase = cameraPermissionUseCase;
    }

    @Override
    public void setView(final ProvisioningContract.View view) {
        mProvisioningView = view;
    }

    @Override
    public void attach(
            final AlertDialog cameraPermissionDialog,
            final Context context
    ) {
        checkCameraPermission(cameraPermissionDialog, context);
    }

    @Override
    public void detach() {
        if (mProvisioningView != null) {
            mProvisioningView.disableBarcodeDecoding();
        }
    }

    @Override
    public void onBarcodeResult(BarcodeResult result) {
        if (result != null) {
            final String barcodeText = result.getResult().getText();
            // Example: a code that fails to parse is handled once, and then the same text is
            // ignored until the delayed clear resets mLastBarcodeText, so it is retried at most
            // once every two seconds. After a success the text is never cleared here, so that code
            // is not processed again.
            if (!TextUtils.equals(barcodeText, mLastBarcodeText)) {
                mLastBarcodeText = barcodeText;

                final Thing thing = getThingFromJsonString(barcodeText);
                final boolean provisioningOK = thing != null
                        && ThingManager.storeThingCredentials(thing);
                if (mProvisioningView != null) {
                    if (provisioningOK) {
                        mProvisioningView.provisioningCompleted();
                    } else {
                        mProvisioningView.showMessage(R.string.provision_error);
                        clearLastBarcodeTextWithDelay();
                    }
                }
            }
        } else if (mProvisioningView != null) {
            mProvisioningView.showMessage(R.string.provision_error_internet);
        }
    }

    @Override
    public void permissionsGranted() {
        if (mProvisioningView != null) {
            mProvisioningView.enableBarcodeDecoding();
        }
    }

    private void checkCameraPermission(
            final AlertDialog cameraPermissionDialog,
            final Context context
    ) {
        // Without a view, the dialog is neither shown nor dismissed.
        if (mProvisioningView == null) {
            return;
        }

        if (PermissionHandlerKt.hasCameraPermission(context)) {
            mProvisioningView.resumeScanning();
            cameraPermissionDialog.dismiss();
        } else {
            cameraPermissionDialog.show();
        }
    }

    private void clearLastBarcodeText() {
        mLastBarcodeText = null;
    }

    private void clearLastBarcodeTextWithDelay() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, and the reset then runs on that thread.
        new Handler().postDelayed(this::clearLastBarcodeText, TWO_SECONDS_IN_MILLIS);
    }

    private Thing getThingFromJsonString(final String json) {
        try {
            return new Gson().fromJson(json, Thing.class);
        } catch (final JsonSyntaxException jsonException) {
            Log.d(LOG_TAG, "Failed to parse json");
            return null;
        }
    }
}
