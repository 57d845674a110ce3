/*
 * Defines the view and presenter sides of the barcode provisioning screen. The presenter checks
 * camera permission on attach and turns decoded barcodes into stored credentials. It tells the
 * view to pause or resume decoding, to report messages or to finish.
 */
package com.here.trackingdemo.sender.provision.mvp.contracts;

import android.content.Context;

import com.here.trackingdemo.sender.BasePresenter;
import com.here.trackingdemo.sender.BaseView;

import com.journeyapps.barcodescanner.BarcodeResult;

import androidx.appcompat.app.AlertDialog;

public interface ProvisioningContract {

    interface View extends BaseView {

        void disableBarcodeDecoding();

        void enableBarcodeDecoding();

        void provisioningCompleted();

        /**
         * Takes a string resource id.
         */
        void showMessage(int message);

        void resumeScanning();
    }

    interface Presenter extends BasePresenter<ProvisioningContract.View> {

        void attach(
                AlertDialog cameraPermissionDialog,
                Context context
        );

        void detach();

        void onBarcodeResult(BarcodeResult result);

        void permissionsGranted();
    }
}
