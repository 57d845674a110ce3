/*
 * Defines how the unclaimed screen's view, presenter and model talk to each other. The presenter
 * reacts to lifecycle events and clicks, reads the id from the model and pushes text, a title and
 * a barcode to the view.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import com.here.trackingdemo.sender.utils.Size;

public interface UnclaimedContract {
    interface View {
        void showDeviceId(String deviceId);

        /**
         * Receives a string resource id, shown when the model has no device id.
         */
        void showDefaultId(int message);

        void showQrCodeText();

        void setTitle(int title);

        /**
         * The presenter calls this only with a non-null id and a size from BarcodeSizeUseCase.
         */
        void updateBarcode(String deviceId, Size size);

        /**
         * Receives a string resource id for the confirmation toast.
         */
        void showCopiedToClipboardToast(int stringResId);
    }

    interface Presenter {
        void onDeviceIdClicked();

        void onResume();

        void onPause();
    }

    interface Model {
        /**
         * May return null; the presenter checks for that each time.
         */
        String getDeviceId();
    }
}
