/*
 * Drives the manual credential-entry screen. The typed device id and secret are cached on each
 * change and decide whether the Done button is enabled. Pressing Done stores them through the
 * model and, on success, starts a token refresh and a tracking id lookup on two short-lived
 * background threads. Results come back as thing events through a listener added in onAttach,
 * which switches the view to the main screen or to an error. setView must be called before the
 * other methods, because the view is used without null checks.
 */
package com.here.trackingdemo.sender.provision.mvp.presenters;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.provision.mvp.contracts.FetchTokenContract;
import com.here.trackingdemo.sender.utils.StringUtils;
import com.here.trackingdemo.thing.ThingEvent;
import com.here.trackingdemo.thing.ThingManager;

public class FetchTokenPresenter implements FetchTokenContract.Presenter {
    private String mDeviceId = "";
    private String mDeviceSecret = "";

    private final FetchTokenContract.Model mModel;
    private FetchTokenContract.View mView;

    /**
     * A single listener instance is kept so that the same object can be both added to and removed
     * from the model.
     */
    private final ThingManager.ThingEventListener mThingEventListener = new ThingManager.ThingEventListener() {
        @Override
        public void onNewEvent(final ThingEvent thingEvent) {
            handleThingEvent(thingEvent);
        }
    };

    public FetchTokenPresenter(final FetchTokenContract.Model model) {
        mModel = model;
    }

    @Override
    public void setView(final FetchTokenContract.View view) {
        mView = view;
    }

    /**
     * Each call starts its own HandlerThread, posts one task and quits the thread after that task,
     * so the thread lives only for this one refresh.
     */
    private void fetchTokenAsync() {
        final HandlerThread handlerThread = new HandlerThread("FetchTokenThread");
        handlerThread.start();
        final Handler handler = new Handler(handlerThread.getLooper());
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        mModel.refreshToken();

                        /* After we access the handler's thread (above), quit
                         * the thread to ensure we don't leave any dead
                         * threads around. */
                        handlerThread.quitSafely();
                    }
                });
    }

    /**
     * Runs on a different thread from fetchTokenAsync, so the token refresh and the tracking id
     * lookup may finish in either order.
     */
    private void fetchTrackingIdAsync() {
        final HandlerThread handlerThread = new HandlerThread("FetchTrackingIdThread");
        handlerThread.start();
        final Handler handler = new Handler(handlerThread.getLooper());
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        mModel.getTrackingId();

                        /* After we access the handler's thread (above), quit
                         * the thread to ensure we don't leave any dead
                         * threads around. */
                        handlerThread.quitSafely();
                    }
                });
    }

    private void handleThingEvent(final ThingEvent thingEvent) {
        switch (thingEvent.getType()) {
            case REGISTERED_TO_OWNER:
                mModel.removeThingEventListener(mThingEventListener);
                mView.hideProgressBar();
                mView.showMainView();
                break;

            case TOKEN_REFRESHED:
                // A token refresh whose message is the not-claimed resource ends the flow like a
                // registration: the listener is removed and the main view is shown. Any other
                // message wipes the stored thing info and shows that message as an error.
                final boolean tokenError =
                        thingEvent.getMessageResource()
                                == R.string.token_refresh_failed_not_claimed;
                mView.hideProgressBar();
                if (tokenError) {
                    mModel.removeThingEventListener(mThingEventListener);
                    mView.showMainView();
                } else {
                    mModel.clearThingInfo();
                    mView.showError(thingEvent.getMessageResource());
                }
                break;

            default:
        }
    }

    /**
     * Example: an id that fails StringUtils.isValidUuid, or an empty secret, makes this false and
     * keeps Done disabled.
     */
    private boolean isValidCredentials() {
        return StringUtils.isValidUuid(mDeviceId) && !TextUtils.isEmpty(mDeviceSecret);
    }

    private void updateDoneButton() {
        if (isValidCredentials()) {
            mView.enableDoneButton();
        } else {
            mView.disableDoneButton();
        }
    }

    @Override
    public void onPrepareDoneButton() {
        mView.disableDoneButton();
    }

    @Override
    public void onCredentialsChanged(final String deviceId, final String deviceSecret) {
        mDeviceId = deviceId;
        mDeviceSecret = deviceSecret;
        updateDoneButton();
    }

    @Override
    public void onDonePressed() {
        // Invalid input returns before the keyboard is hidden, while a failed store still reaches
        // hideKeyboard below.
        if (!isValidCredentials()) {
            /* The entered credentials are not valid, notify user about that. */
            mView.showError(null);
            return;
        }

        /* Store the thing info. */
        final boolean initializeError =
                !mModel.storeThingCredentials(new Thing(mDeviceId, mDeviceSecret));
        if (!initializeError) {
            mView.showProgressBar();
            fetchTokenAsync();
            fetchTrackingIdAsync();
        } else {
            mView.showError(null);
        }
        mView.hideKeyboard();
    }

    @Override
    public void onAttach() {
        mModel.addThingEventListener(mThingEventListener);
    }

    @Override
    public void onDetach() {
        mView.hideKeyboard();
        mModel.removeThingEventListener(mThingEventListener);
    }
}
