/*
 * Groups the model, view and presenter interfaces of the credential-entry flow. The presenter
 * reacts to typed credentials and to the Done press, and it drives the view's button, keyboard,
 * progress and error states. It uses the model to store credentials, request a token and a
 * tracking id, and listen for thing events.
 */
package com.here.trackingdemo.sender.provision.mvp.contracts;

import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.BaseModel;
import com.here.trackingdemo.sender.BasePresenter;
import com.here.trackingdemo.sender.BaseView;
import com.here.trackingdemo.thing.ThingManager;

public class FetchTokenContract {
    public interface Model extends BaseModel {
        void getTrackingId();

        void refreshToken();

        @SuppressWarnings("UnusedReturnValue")
        boolean storeThingCredentials(final Thing thing);

        void addThingEventListener(final ThingManager.ThingEventListener listener);

        void removeThingEventListener(final ThingManager.ThingEventListener listener);

        void clearThingInfo();
    }

    public interface View extends BaseView {
        void enableDoneButton();

        void disableDoneButton();

        void showKeyboard();

        void hideKeyboard();

        void showProgressBar();

        void hideProgressBar();

        void showMainView();

        /**
         * FetchTokenPresenter passes null here for invalid or unsaved credentials, and a string
         * resource id for token errors.
         */
        void showError(final Integer messageId);
    }

    public interface Presenter extends BasePresenter<FetchTokenContract.View> {
        void onPrepareDoneButton();

        void onCredentialsChanged(final String deviceId, final String deviceSecret);

        void onDonePressed();

        void onAttach();

        void onDetach();
    }
}
