/*
 * Coordinates the device identity with the backend. It requests tokens and tracking IDs through
 * ApiClientWrapper, stores the results in ThingPersistentStorage, and announces state changes as
 * ThingEvents to registered listeners. ThingPersistentStorage must be initialized before any call,
 * or the storage reads throw IllegalStateException. refreshToken drives the main flow: it checks
 * server time sync first, then maps the HTTP status to success or to a failure message.
 * Registration events fire only on transitions between having and not having a stored token. All
 * events are delivered asynchronously on the main thread.
 */
package com.here.trackingdemo.thing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.ApiClientWrapper;
import com.here.trackingdemo.network.R;
import com.here.trackingdemo.network.Response;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.network.models.responses.ThingToken;
import com.here.trackingdemo.network.models.responses.TrackingIdResponse;

import okhttp3.Headers;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ThingManager {

    private ThingManager() {
        // hidden constructor
    }


    /**
     * Response header whose presence on a 401 marks a server time mismatch rather than a bad
     * signature.
     */
    static final String HEADER_KEY_SERVER_TIME_MISMATCH = "x-here-timestamp";

    public interface ThingEventListener {
        void onNewEvent(ThingEvent thingEvent);
    }

    private static final String LOG_TAG = ThingManager.class.getSimpleName();

    /**
     * A set, so adding the same listener twice has no effect. Being copy-on-write, it lets
     * listeners add or remove listeners while an event loop is iterating.
     */
    private static final CopyOnWriteArraySet<ThingEventListener> mThingEventListener =
            new CopyOnWriteArraySet<>();
    /**
     * Bound to the main looper, so listeners always run on the UI thread, whatever thread produced
     * the event.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Exposes the live set itself, not a copy, and uses a raw type, so callers must cast as the
     * delivery loop does.
     */
    public static CopyOnWriteArraySet getThingEventListeners() {
        return mThingEventListener;
    }

    public static void addThingEventListener(ThingEventListener listener) {
        mThingEventListener.add(listener);
        Log.v(LOG_TAG, "thing listener registered: " + listener
                + ", in total: " + mThingEventListener.size());
    }

    public static void clearLocalRegistrationStatusAndSendEvent() {
        // Registration is read before the token is cleared, so the false REGISTERED_TO_OWNER event
        // fires only when a token existed. Repeat calls stay silent.
        final boolean registered = isThingRegistered();
        clearThingToken();
        if (registered) {
            sendThingEventToListeners(new ThingEvent(ThingEvent.Type.REGISTERED_TO_OWNER, false));
        }
    }

    public static void clearThingInfo() {
        ThingPersistentStorage.clearThingInfo();
    }

    public static void clearThingToken() {
        ThingPersistentStorage.clearThingToken();
    }

    public static String fetchThingId() {
        return ThingPersistentStorage.fetchThingId();
    }

    public static String fetchThingSecret() {
        return ThingPersistentStorage.fetchThingSecret();
    }

    public static String fetchThingToken() {
        return ThingPersistentStorage.fetchThingToken();
    }

    private static long fetchThingTokenExpiration() {
        return ThingPersistentStorage.fetchThingTokenExpirationTime();
    }

    public static String fetchTrackingId() {
        return ThingPersistentStorage.fetchTrackingId();
    }

    /**
     * A 412 status, or any other answer without a token, from the token request skips the
     * tracking-ID request.
     */
    public static boolean getTrackingId() {
        // The token obtained here is not stored. It only gates whether the tracking-ID request is
        // made.
        final String thingID = ThingManager.fetchThingId();
        final Response<ThingToken> tokenResponse = ApiClientWrapper.getToken();
        // Proceeds only when a response arrived, its status is not 412, it has a body, and a thing
        // ID is stored. Otherwise it returns false with nothing stored.
        if (tokenResponse != null
                && tokenResponse.getHttpStatusCode() != 412
                && tokenResponse.getResponse() != null
                && thingID != null) {
            final Response<TrackingIdResponse> trackingIdResponse = ApiClientWrapper.getTrackingId(thingID);
            Log.d(LOG_TAG, "TrackingIdStatusCode: " + trackingIdResponse.getHttpStatusCode());
            // A missing body returns false and leaves any earlier tracking ID in place.
            TrackingIdResponse response = trackingIdResponse.getResponse();
            if (response == null) {
                    Log.d(LOG_TAG, "TrackingIdResponse is null");
                    return false;
            }
            // An empty ID is ignored by the storage, but this path still returns true.
            ThingManager.storeThingTrackingId(response.getTrackingId());
            return true;
        }
        return false;
    }

    public static void initialize(Context context) {
        if (!ThingPersistentStorage.isInitialized()) {
            ThingPersistentStorage.initialize(context);
        }
    }

    private static boolean isServerTimeMismatch(Response<ThingToken> tokenResponse) {
        boolean responseContainsTimeMismatch = false;
        final int httpStatusCode = tokenResponse.getHttpStatusCode();
        // Only a 401 is checked, so the header is ignored on any other status.
        if (httpStatusCode == 401) {
            final Headers headers = tokenResponse.getHeaders();
            responseContainsTimeMismatch = headers != null
                    && headers.get(HEADER_KEY_SERVER_TIME_MISMATCH) != null;
        }
        return responseContainsTimeMismatch;
    }

    public static boolean isThingRegistered() {
        // A null or empty stored token both count as not registered.
        return !TextUtils.isEmpty(fetchThingToken());
    }

    public static boolean isThingTimeSynced() {
        return ThingPersistentStorage.fetchThingTimeInSyncWithServer();
    }

    public static boolean isThingTokenExpired() {
        // Has a side effect: a missing token, or an expired one, is cleared from storage before
        // the method returns true.
        if(TextUtils.isEmpty(fetchThingToken()))  {
            clearThingToken();
            return true;
        }
        // Expired means the stored expiry instant is strictly earlier than now.
        final boolean isThingTokenExpired =
                new Date(fetchThingTokenExpiration()).before(new Date());
        if(isThingTokenExpired) clearThingToken();
        return isThingTokenExpired;
    }

    /**
     * @return true if the token has been updated correctly
     */
    private static boolean processResponseAndReturnIfTokenRefreshed(Response<ThingToken> tokenResponse) {
        // Stays the generic message for any status not listed below, for example 404, and for 200
        // when the token is valid.
        int textResourceToShow = R.string.token_refresh_failed_generic;
        boolean tokenRefreshed = false;
        switch (tokenResponse.getHttpStatusCode()) {
            case 200:
                final ThingToken token = tokenResponse.getResponse();
                // A 200 with a missing or invalid token body still counts as a failure.
                if(token != null && token.isValid()) {
                    tokenRefreshed = true;
                    updateLocalRegistrationStatusAndSendEvent(token);
                } else {
                    textResourceToShow = R.string.token_refresh_failed_invalid_thing_token;
                }
                break;
            case 400:
                textResourceToShow = R.string.token_refresh_failed_bad_credentials;
                break;
            case 403:
                textResourceToShow = R.string.token_refresh_failed_invalid_signature;
                break;
            case 500:
                textResourceToShow = R.string.token_refresh_failed_internal_error;
                break;
            // Reached only for a 401 without the time-mismatch header, because refreshToken
            // returns earlier when that header is present. It shares the 403 message.
            case 401:
                textResourceToShow = R.string.token_refresh_failed_invalid_signature;
                break;
            case 412:
                textResourceToShow = R.string.token_refresh_failed_not_claimed;
                break;
        }

        // Every failure posts a failed TOKEN_REFRESHED event and then drops the local token.
        if(!tokenRefreshed) {
            updateThingRegistrationStatusAndSendEvents(textResourceToShow);
        }

        return tokenRefreshed;
    }

    /**
     * Requests a new token; a failure triggers a {@link ThingEvent} with type
     * {@link ThingEvent.Type#TOKEN_REFRESHED}.
     */
    public static boolean refreshToken() {
        final Response<ThingToken> tokenResponse = ApiClientWrapper.getToken();
        // With no response at all, time sync is still reported as true, and the registration is
        // treated as failed with the generic message.
        if (tokenResponse == null) {
            updateLocalTimeSyncStatusAndSendEvent(true);
            updateThingRegistrationStatusAndSendEvents(R.string.token_refresh_failed_generic);
            return false;
        }
        // On a mismatch only the sync flag changes. The stored token and the registration state
        // are left untouched.
        if (isServerTimeMismatch(tokenResponse)) {
            updateLocalTimeSyncStatusAndSendEvent(false);
            return false;
        }
        // The sync event is posted before the response is processed, so listeners receive it ahead
        // of any registration or failure event.
        updateLocalTimeSyncStatusAndSendEvent(true);
        return processResponseAndReturnIfTokenRefreshed(tokenResponse);
    }

    public static void removeThingEventListener(ThingEventListener listener) {
        mThingEventListener.remove(listener);
        Log.v(LOG_TAG, "thing listener removed: " + listener
                + ", in total: " + mThingEventListener.size());
    }

    private static void sendThingEventToListeners(final ThingEvent event) {
        // Events are queued rather than delivered inline. Listeners run after the current call
        // returns, in the order the events were posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ThingEventListener listener : (CopyOnWriteArraySet<ThingEventListener>) getThingEventListeners()) {
                    listener.onNewEvent(event);
                }
            }
        });
    }

    public static boolean storeThingCredentials(Thing thing) {
        return ThingPersistentStorage.storeThingCredentials(thing);
    }

    public static void storeThingToken(ThingToken token) {
        ThingPersistentStorage.storeThingToken(token);
    }

    public static void storeThingTrackingId(String trackingId) {
        ThingPersistentStorage.storeThingTrackingId(trackingId);
    }

    public static void updateLocalRegistrationStatusAndSendEvent(final ThingToken token) {
        // Registration is read before storing, so the true REGISTERED_TO_OWNER event fires only on
        // the first token. Later refreshes replace the token silently.
        final boolean registered = isThingRegistered();
        storeThingToken(token);
        if (!registered) {
            sendThingEventToListeners(new ThingEvent(ThingEvent.Type.REGISTERED_TO_OWNER, true));
        }
    }

    private static void updateLocalTimeSyncStatusAndSendEvent(boolean timeSynced) {
        // The event is posted on every call, while storage is written only when the flag actually
        // changes.
        sendThingEventToListeners(new ThingEvent(ThingEvent.Type.SYNCED_WITH_SERVER_TIME, timeSynced));
        if(timeSynced != isThingTimeSynced()) {
            ThingPersistentStorage.storeThingTimeSyncStatus(timeSynced);
        }
    }

    private static void updateThingRegistrationStatusAndSendEvents(int textResourceToShow) {
        // Posted first, so listeners see the failure message before any REGISTERED_TO_OWNER false
        // event from the clearing step.
        sendThingEventToListeners(new ThingEvent(ThingEvent.Type.TOKEN_REFRESHED, false, textResourceToShow));
        clearLocalRegistrationStatusAndSendEvent();
    }

}
