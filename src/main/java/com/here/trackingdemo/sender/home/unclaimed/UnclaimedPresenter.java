/*
 * Drives the unclaimed screen and keeps positioning alive while the screen is shown. onResume
 * reads the device id from the model and fills the view: the id or a default text, the QR text,
 * the title and a barcode sized by BarcodeSizeUseCase. It then starts a repeating task on the
 * Handler. Each run forces positioning on, updates its status and posts itself again 30 s later.
 * onPause removes that task, so onResume and onPause must come in pairs to stop the chain. A click
 * copies the id to the clipboard and shows a toast.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import android.os.Handler;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.home.CopyToClipboardUseCase;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnclaimedPresenter implements UnclaimedContract.Presenter {
    /**
     * Holds no state; the class exposes it only as a static member.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * 30000 ms is 30 s.
     */
    private static final long KEEP_SERVICE_ALIVE_TASK_DELAY_IN_MS = 30000L;

    private final UnclaimedContract.View unclaimedView;
    private final UnclaimedContract.Model unclaimedModel;
    private final BarcodeSizeUseCase barcodeSizeUseCase;
    private final CopyToClipboardUseCase copyToClipboardUseCase;
    private final PositioningServiceUseCase positioningServiceUseCase;
    /**
     * Runs keepServiceAliveRunnable on its thread and holds its pending posts until onPause
     * removes them.
     */
    private final Handler keepServiceAliveHandler;
    /**
     * Stored once so that onPause removes the exact object that onResume and the runnable post.
     */
    private final Runnable keepServiceAliveRunnable;

    public UnclaimedPresenter(UnclaimedContract.View unclaimedView, UnclaimedContract.Model unclaimedModel,
                              BarcodeSizeUseCase barcodeSizeUseCase,
                              CopyToClipboardUseCase copyToClipboardUseCase,
                              PositioningServiceUseCase positioningServiceUseCase,
                              Handler keepServiceAliveHandler) {
        Intrinsics.checkNotNullParameter(unclaimedView, "unclaimedView");
        Intrinsics.checkNotNullParameter(unclaimedModel, "unclaimedModel");
        Intrinsics.checkNotNullParameter(barcodeSizeUseCase, "barcodeSizeUseCase");
        Intrinsics.checkNotNullParameter(copyToClipboardUseCase, "copyToClipboardUseCase");
        Intrinsics.checkNotNullParameter(positioningServiceUseCase, "positioningServiceUseCase");
        Intrinsics.checkNotNullParameter(keepServiceAliveHandler, "keepServiceAliveHandler");

        this.unclaimedView = unclaimedView;
        this.unclaimedModel = unclaimedModel;
        this.barcodeSizeUseCase = barcodeSizeUseCase;
        this.copyToClipboardUseCase = copyToClipboardUseCase;
        this.positioningServiceUseCase = positioningServiceUseCase;
        this.keepServiceAliveHandler = keepServiceAliveHandler;
        // Captures the constructor parameters, which are the same objects stored in the fields
        // above.
        this.keepServiceAliveRunnable = new Runnable() {
            @Override
            public void run() {
                // Forcing the service on before updating its status means the update sees the
                // forced state.
                positioningServiceUseCase.forcePositioningServiceEnabled();
                positioningServiceUseCase.updatePositioningServiceStatus();
                // Reposts itself, so after one post from onResume it runs every 30 s until
                // removed.
                keepServiceAliveHandler.postDelayed(this, KEEP_SERVICE_ALIVE_TASK_DELAY_IN_MS);
            }
        };
    }

    @Override
    public void onDeviceIdClicked() {
        String deviceId = unclaimedModel.getDeviceId();
        // With no id there is nothing to copy, so no toast is shown either.
        if (deviceId == null) {
            return;
        }

        copyToClipboardUseCase.copyToClipboard(deviceId);
        // The toast follows the copy, so it only confirms an id that was copied.
        unclaimedView.showCopiedToClipboardToast(R.string.settings_thing_id_copied_to_clipboard);
    }

    @Override
    public void onPause() {
        // Drops every pending post of the runnable, so one onPause also stops any extra chain from
        // repeated onResume calls.
        keepServiceAliveHandler.removeCallbacks(keepServiceAliveRunnable);
    }

    @Override
        public void onResume() {
        // Read once per resume; the text and the barcode below both use this same value.
        String deviceId = unclaimedModel.getDeviceId();

        // A null id shows the default text instead of an empty field.
        if (deviceId == null) {
            unclaimedView.showDefaultId(R.string.settings_default_id);
        } else {
            unclaimedView.showDeviceId(deviceId);
        }

        unclaimedView.showQrCodeText();
        unclaimedView.setTitle(R.string.unclaimed_screen_title);

        // The barcode is only updated when an id exists, so a null id leaves it untouched.
        if (deviceId != null) {
            unclaimedView.updateBarcode(deviceId, barcodeSizeUseCase.getSize());
        }

        // Posted now rather than delayed, so positioning is forced on at once and then every 30 s.
        keepServiceAliveHandler.post(keepServiceAliveRunnable);
    }

    public static final class Companion {
        /**
         * The marker argument is unused; it only sets this constructor apart from the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
