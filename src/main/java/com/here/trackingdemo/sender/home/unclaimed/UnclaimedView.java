/*
 * Shows the state of a device that has not been claimed yet: a device id, a hint line and a QR
 * code, all driven by an injected UnclaimedPresenter. onCreateView binds the three widgets and
 * sends taps on the device id area to the presenter, while onResume and onPause pass the lifecycle
 * on to it. The presenter then calls back through the UnclaimedContract.View methods to fill the
 * widgets. Those calls need the views bound by onCreateView first, or dereferencing the unset
 * fields throws NullPointerException.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.common.BaseDaggerFragment;
import com.here.trackingdemo.sender.utils.BarcodeUtils;
import com.here.trackingdemo.sender.utils.Size;
import com.here.trackingdemo.sender.utils.StringUtils;
import com.here.trackingdemo.sender.utils.ToastUtils;

import javax.inject.Inject;

import com.google.zxing.BarcodeFormat;

public final class UnclaimedView extends BaseDaggerFragment implements UnclaimedContract.View {
    /**
     * Offers the same factory as the static createInstance; both return a fresh fragment with no
     * arguments.
     */
    public static final Companion Companion = new Companion();
    public static final String TAG = "UnclaimedView";
    private ImageView barcodeImageView;
    private TextView qrCodeTextView;
    private TextView deviceIdTextView;
    /**
     * Stays null until a members injector assigns it. It must not be private because
     * UnclaimedView_MembersInjector writes it directly, and the click listener, onResume and
     * onPause all dereference it.
     */
    @Inject
    public UnclaimedPresenter unclaimedPresenter;

    @NonNull
    public static UnclaimedView createInstance() {
        return new UnclaimedView();
    }

    public final UnclaimedPresenter getUnclaimedPresenter() {
        return unclaimedPresenter;
    }

    public final void setUnclaimedPresenter(UnclaimedPresenter unclaimedPresenter) {
        this.unclaimedPresenter = unclaimedPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_unclaimed, container, false);
        deviceIdTextView = view.findViewById(R.id.device_id);
        view.findViewById(R.id.device_id_view).setOnClickListener(v -> unclaimedPresenter.onDeviceIdClicked());
        qrCodeTextView = view.findViewById(R.id.qrcode_text);
        barcodeImageView = view.findViewById(R.id.qrcode);
        return view;
    }

    @Override
    public void showDefaultId(@StringRes int defaultIdResId) {
        deviceIdTextView.setText(getString(defaultIdResId));
    }

    @Override
    public void showQrCodeText() {
        final String title = getString(R.string.settings_title_app_hint);
        // The hint string is passed as the format argument of the full title. Both strings, with a
        // bold StyleSpan, go to StringUtils.getModifiedText, and its result is shown.
        final String fullTitle = getString(R.string.settings_title_qr_code, title);
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        qrCodeTextView.setText(StringUtils.getModifiedText(title, fullTitle, boldSpan));
    }

    @Override
    public void showDeviceId(@NonNull final String deviceId) {
        deviceIdTextView.setText(deviceId);
    }

    @Override
    public void updateBarcode(@NonNull String text, @NonNull Size size) {
        // Each call encodes the whole text again into a new black QR bitmap of the given size and
        // replaces the previous image.
        Bitmap bitmapCode = BarcodeUtils.encodeStringAsBitmap(BarcodeFormat.QR_CODE, text, size, Color.BLACK);
        barcodeImageView.setImageBitmap(bitmapCode);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        Activity activity = getActivity();
        // getActivity returns null while the fragment is detached, and in that case the title is
        // left unchanged.
        if (activity != null) {
            activity.setTitle(getString(resId));
        }
    }

    @Override
    public void showCopiedToClipboardToast(@StringRes int resId) {
        ToastUtils.showToastOnMainThread(getActivity(), getString(resId));
    }

    @Override
    public void onResume() {
        super.onResume();
        unclaimedPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unclaimedPresenter.onPause();
    }

    public static final class Companion {
        private Companion() {
        }

        public UnclaimedView createInstance() {
            return new UnclaimedView();
        }
    }
}
