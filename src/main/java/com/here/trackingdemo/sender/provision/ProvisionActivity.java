/*
 * QR-code provisioning screen. It asks for camera permission in onCreate, hooks the BarcodeView
 * into a viewfinder overlay, and hands control to an injected ProvisioningContract.Presenter,
 * which calls back here to start or stop decoding, show messages and report completion. Each
 * decoded code goes to the presenter, or null when the device has no internet. On completion a
 * token is fetched, then a tracking ID, and only after both callbacks does the main screen start
 * and the setup activities close. The presenter is attached with the permission dialog in onResume
 * and detached in onPause.
 */
package com.here.trackingdemo.sender.provision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.common.BaseDaggerActivity;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.provision.mvp.contracts.ProvisioningContract;
import com.here.trackingdemo.sender.utils.ToastUtils;
import com.here.trackingdemo.sender.views.BasicViewFinderView;
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import javax.inject.Inject;

public class ProvisionActivity extends BaseDaggerActivity implements ProvisioningContract.View {

    private static final int PERMISSIONS_REQUEST_CODE = 429;

    @Inject
    ProvisioningContract.Presenter mProvisioningPresenter;

    @Inject
    FetchTokenUseCase mFetchTokenUseCase;

    @Inject
    FetchTrackingIdUseCase mFetchTrackingIdUseCase;

    /**
     * Set in onCreate and read by the decode callback for its connectivity check.
     */
    protected Context mContext;

    private BarcodeView mBarcodeView;

    /**
     * Created in onCreate and handed to the presenter on every onResume.
     */
    private AlertDialog permissionCameraDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision);

        View rootView = findViewById(R.id.provision_activity_layout);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, ProvisionActivity::applyTopInsets);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final View statusBarBackground = findViewById(R.id.statusBarBackground);
            BarsHelper.setStatusBarBackgroundHeight(statusBarBackground);
        }

        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle("");

        // Permission is requested before the barcode view is wired up and before the presenter
        // gets its view.
        askCameraPermissionWithDialog(this);
        mBarcodeView = findViewById(R.id.barcode_reader);
        BasicViewFinderView viewFinderView = findViewById(R.id.view_finder);
        viewFinderView.setCameraPreview(mBarcodeView, findViewById(R.id.camera_frame_view),
                findViewById(R.id.qr_frame_layout));
        mProvisioningPresenter.setView(this);
        mContext = this;

        setupInstructionText();
    }

    private void setupInstructionText() {
        TextView textView = findViewById(R.id.scan_text_view);
        String instructionText = getString(R.string.provision_instruction_scan_qr_code,
                getString(R.string.url_here_tracker));
        textView.setText(instructionText);
    }

    @Override
    public void disableBarcodeDecoding() {
        // Stop decoding: no decode mode and no callback.
        mBarcodeView.stopDecoding();
        // pause() also stops the camera preview until enableBarcodeDecoding resumes it.
        mBarcodeView.pause();
    }

    @Override
    public void enableBarcodeDecoding() {
        // The camera is resumed before continuous decoding starts.
        mBarcodeView.resume();
        AbstractBarcodeCallback callback = new AbstractBarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                boolean isDeviceConnected = DoesDeviceHaveInternetAccessKt.doesDeviceHaveInternetAccess(mContext);
                BarcodeResult barcodeResult = result;
                // Offline, the presenter gets null in place of the decoded result.
                if (!isDeviceConnected) {
                    barcodeResult = null;
                }
                mProvisioningPresenter.onBarcodeResult(barcodeResult);
            }
        };
        // Decode continuously with the callback above.
        mBarcodeView.decodeContinuous(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached after super.onResume and detached after super.onPause.
        mProvisioningPresenter.attach(permissionCameraDialog, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mProvisioningPresenter.detach();
    }

    @Override
    public void resumeScanning() {
        // Reports granted permissions to the presenter.
        mProvisioningPresenter.permissionsGranted();
    }

    /**
     * Display a dialog asking the permission "Camera".
     * And request the permission right away.
     *
     * @param activity the activity that shows the dialog and asks for the permission
     */
    private void askCameraPermissionWithDialog(Activity activity) {
        // The dialog is shown and the system permission request made right away, in that order;
        // the dialog reference is kept for the presenter.
        permissionCameraDialog = PermissionHandlerKt.showPermissionDialog(activity,
                getString(R.string.permission_dialog_camera_message));
        PermissionHandlerKt.askCameraPermission(activity);
    }

    @Override
    public void showMessage(int messageId) {
        ToastUtils.showScreenCenteredToastOnMainThread(this, getString(messageId));
    }

    @Override
    public void provisioningCompleted() {
        // Fetch token for new device.
        mFetchTokenUseCase.fetchTokenAsync(new FetchTokenUseCase.Callback() {
            @Override
            public void onTokenFetched() {
                // Fetch the tracking id for the token.
                mFetchTrackingIdUseCase.fetchTrackingIdAsync(new FetchTrackingIdUseCase.Callback() {
                    @Override
                    public void onTrackingIdFetched() {
                        startMainActivity();
                    }
                });
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ProvisionActivity.class);
    }

    private void startMainActivity() {
        Intent mainIntent = MainView.createIntent(this);
        startActivity(mainIntent);
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so Back from the main screen does not return to setup.
        finishAffinity();
    }

    /**
     * Same as the top-inset handler in EnterCredentialsActivity: top margin set to the status-bar
     * inset, insets consumed.
     */
    private static WindowInsetsCompat applyTopInsets(View view,  WindowInsetsCompat insets) {
        Insets statusBarInsets = insets.getSystemWindowInsets().toPlatformInsets();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = statusBarInsets.top;
        return WindowInsetsCompat.CONSUMED;
    }
}
