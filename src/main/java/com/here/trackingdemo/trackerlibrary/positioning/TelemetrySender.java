/*
 * Sends batches of location samples through the send-telemetry use case. Each outcome is reported
 * to a listener, shown as a notification and logged as a KPI. On a successful send, the desired
 * state in the response is applied to the positioning preferences. sendTelemetry is the entry
 * point: after a successful response, handleDesiredState compares the desired name, icon and rate
 * settings with the stored preferences and writes any differences. When something changed, it
 * keeps the reference app data in mDesiredData so the next sendTelemetry call writes it into the
 * first sample's payload. mTimestampOfPreviousSendingData carries state between calls and filters
 * samples when distance is considered.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.content.Context;
import android.text.TextUtils;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.ConnectionUtils;
import com.here.trackingdemo.network.Response;
import com.here.trackingdemo.network.models.Desired;
import com.here.trackingdemo.network.models.Icon;
import com.here.trackingdemo.network.models.Payload;
import com.here.trackingdemo.network.models.PositioningData;
import com.here.trackingdemo.network.models.Rate;
import com.here.trackingdemo.network.models.RefAppData;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.SystemDesired;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.SendTelemetryUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.NotificationUseCase;
import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TelemetrySender {

    public static final String LOG_TAG = "TelemetrySender";

    /**
     * Divisor that turns the millisecond rates of the desired state into the seconds stored in
     * preferences; for example, a sample rate of 30000 becomes 30.
     */
    private static final long MILLISECONDS_TO_SECONDS = 1000;

    private final SendTelemetryUseCase mSendTelemetryUseCase;
    private final NotificationUseCase mNotificationUseCase;
    private final KpiUseCase mKpiUseCase;
    private final PositioningPreferences mPositioningPreferences;

    /**
     * Reference app data from the last desired state that changed a setting. handleDesiredState
     * sets it, and the next sendTelemetry call uses it and clears it, so it is added to exactly
     * one payload.
     */
    private RefAppData mDesiredData;

    /**
     * Timestamp of the first sample of the last send made while distance was considered. It is
     * null before any such send and after any successful response.
     */
    private Long mTimestampOfPreviousSendingData;

    /**
     * Initializes a new instance of the {@link TelemetrySender} class that will handle sending
     * telemetry data.
     *
     * @param sendTelemetryUseCase the UseCase that sends telemetry data.
     * @param notificationUseCase the UseCase that notifies actions to the user.
     * @param kpiUseCase the UseCase that collects key performance indicator data.
     * @param positioningPreferences the preference to store data captured by the positioning module.
     */
    public TelemetrySender(SendTelemetryUseCase sendTelemetryUseCase,
            NotificationUseCase notificationUseCase, KpiUseCase kpiUseCase,
            PositioningPreferences positioningPreferences) {
        mSendTelemetryUseCase = sendTelemetryUseCase;
        mNotificationUseCase = notificationUseCase;
        mKpiUseCase = kpiUseCase;
        mPositioningPreferences = positioningPreferences;
    }

    /*
     * Sends the given sample data of the device and notifies the listener of the result.
     */
    public void sendTelemetry(Context context, List<SampleData> sampleDataList,
            TelemetrySendingListener listener, TelemetrySendingListener.SendingType sendingType) {
        // An empty list counts as a success without a network call, a notification or KPI logging.
        if (sampleDataList.isEmpty()) {
            Log.d(LOG_TAG, "Trying sending telemetry with empty list of data");
            notifyTelemetrySendingListenerOfSuccess(listener);
            return;
        }

        String deviceId = mPositioningPreferences.getThingId();

        // Without a thing id, no request is made, and the samples go back to the listener with
        // their sending type.
        if (deviceId == null) {
            showNotification(context.getString(R.string.notification_send_telemetry_failed));
            notifyTelemetrySendingListenerOfFailure(sampleDataList, listener, sendingType);
            return;
        }

        Set<PositioningData> positioningDataMethods =
                mPositioningPreferences.getPositioningDataMethods();

        // Marks the start of the send for KPI logging; each handler closes it with
        // logLocationSent.
        getKpiHelper().logSendingLocationStarted(context, positioningDataMethods);

        // Only the first sample gets the pending desired data. The field is cleared at once, so a
        // failed send does not reapply it on retry.
        if (mDesiredData != null) {
            SampleData sampleData = sampleDataList.get(0);
            sampleData.setPayload(updatePayloadWithDesiredData(sampleData, mDesiredData));
            Log.d(LOG_TAG, "Payload updated with the desired configuration");
            mDesiredData = null;
        }

        // With distance considered, the first sample is always kept. Later samples are kept only
        // if their timestamp is at or before the recorded one. Example: the recorded timestamp is
        // 100 and the list has timestamps 300, 250, 90 and 100; the samples at 300, 90 and 100 are
        // sent, and 300 is recorded. With nothing recorded, only the first sample is sent.
        if (mPositioningPreferences.doesConsiderDistance()) {
            Log.d(LOG_TAG, "sendTelemetry considers distance.");
            SampleData sampleData = sampleDataList.get(0);
            List<SampleData> removedExtraSample = new ArrayList<>();
            removedExtraSample.add(sampleData);

            Log.d(LOG_TAG, "previous sending data timestamp: " + mTimestampOfPreviousSendingData);

            if (mTimestampOfPreviousSendingData != null) {
                for (int i = 1; i < sampleDataList.size(); i++) {
                    SampleData olderSampleData = sampleDataList.get(i);
                    if (olderSampleData.getTimestamp() <= mTimestampOfPreviousSendingData) {
                        removedExtraSample.add(olderSampleData);
                    }
                }
            }

            // Recorded before the request. If the request fails, it stays set for the next call;
            // success clears it.
            mTimestampOfPreviousSendingData = sampleData.getTimestamp();

            // re-setting.
            sampleDataList = removedExtraSample;
        }

        // A null response is handled like an unsuccessful one.
        Response<Desired> response = mSendTelemetryUseCase.sendTelemetry(deviceId, sampleDataList);

        Log.d(LOG_TAG, "sendTelemetry: " + sampleDataList.toString());
        Log.d(LOG_TAG, "send data size : " + sampleDataList.size());

        // On failure, the listener gets the filtered list, not the list that was passed in.
        if (response == null || !response.isSuccessful()) {
            handleErrorResponse(context, sampleDataList, listener, sendingType,
                    positioningDataMethods, response);
        } else {
            mTimestampOfPreviousSendingData = null;
            handleSuccessfulResponse(context, listener, positioningDataMethods, response);
        }
    }

    private KpiHelper getKpiHelper() {
        return mKpiUseCase.getKpiHelper();
    }

    /**
     * A successful response without a desired body leaves all preferences and mDesiredData as they
     * are.
     */
    private void handleDesired(Desired desired) {
        if (desired == null) {
            return;
        }
        handleDesiredState(desired);
    }
    /**
     * Copies the positioning methods, name and icon from the desired data into the sample's
     * payload. It creates the Payload or RefAppData when either is missing and leaves their other
     * fields in place. The caller sets the returned payload back on the sample.
     */
    private Payload updatePayloadWithDesiredData(SampleData sampleData, RefAppData desiredData) {
        Payload payload = sampleData.getPayload();
        if (payload == null) {
            payload = new Payload();
        }
        RefAppData refAppData = payload.getRefAppData();
        if (refAppData == null) {
            refAppData = new RefAppData();
        }
        refAppData.setPositioningDataMethods(desiredData.getPositioningDataMethods());
        refAppData.setName(desiredData.getName());
        refAppData.setIcon(desiredData.getIcon());
        payload.setRefAppData(refAppData);
        return payload;
    }
    /**
     * Compares each setting with the stored value as a string. A setting counts as unchanged if it
     * equals the desired value, or if the stored value is the default and the desired value is
     * empty. A changed setting stores the desired value, or the default when the desired value is
     * empty.
     */
    private void handleDesiredState(Desired desired) {
        String localThingName;
        String localThingAliasesName;
        String currentThingName;
        String currentThingCheckInterval;
        String currentThingReportInterval;
        String currentThingReportDistance;
        Rate desiredRate;
        Long sampleMs;
        Long sampleSec;
        String desiredSampleMs;
        String defaultSampleMs;
        boolean checkIntervalUnchanged;
        Long sendMs;
        Long sendSec;
        String desiredSendMs;
        String defaultSendMs;
        boolean reportIntervalUnchanged;
        Long desiredDistance;
        String desiredDistanceStr;
        String defaultDistance;
        boolean reportDistanceUnchanged;
        final Icon icon;
        int currentIconResId;
        boolean iconUnchanged;
        boolean thingNameUnchanged;
        boolean doesConsiderDistance;
        boolean considerDistanceUnchanged;
        String defaultName;
        String desiredName;
        Payload payload = desired.getPayload();
        RefAppData refAppData = (payload == null ? null : payload.getRefAppData());
        boolean isRefAppDataNull = (refAppData == null);
        localThingName = mPositioningPreferences.getThingName();
        localThingAliasesName = mPositioningPreferences.getThingAliasesName();
        // A stored alias name takes precedence over the name in the desired data, and only the
        // alias is compared.
        if (localThingAliasesName != null) {
            thingNameUnchanged = TextUtils.equals(localThingAliasesName, localThingName);
            if (!thingNameUnchanged) {
                mPositioningPreferences.setThingName(localThingAliasesName);
            }
        } else {
            currentThingName = isRefAppDataNull ? null : refAppData.getName();
            defaultName = mPositioningPreferences.getDefaultThingName();
            // Example: the stored name is "Car", the desired name is null and the default is
            // "Tracker"; the setting counts as changed, and "Tracker" is stored.
            thingNameUnchanged = TextUtils.equals(localThingName, currentThingName) ||
                    (TextUtils.equals(defaultName, localThingName) && TextUtils.isEmpty(currentThingName));
            if (!thingNameUnchanged) {
                desiredName = TextUtils.isEmpty(currentThingName) ? defaultName : currentThingName;
                mPositioningPreferences.setThingName(desiredName);
            }
        }
        int localIcon = mPositioningPreferences.getThingIconInt();
        currentIconResId = mPositioningPreferences.getDefaultThingIconInt();
        icon = isRefAppDataNull ? null : refAppData.getIcon();
        // The icon's enum ordinal is stored as the icon int. If the desired data has no icon, it
        // is compared with the default, so a missing icon resets the icon to the default.
        if (icon != null) {
            currentIconResId = icon.ordinal();
        }
        iconUnchanged = localIcon == currentIconResId;
        if (!iconUnchanged) {
            mPositioningPreferences.setThingIconInt(currentIconResId);
        }

        SystemDesired systemDesired = desired.getSystemDesired();
        desiredRate = systemDesired == null ? null : systemDesired.getRate();

        currentThingCheckInterval = String.valueOf(
                mPositioningPreferences.getCheckIntervalInSec());
        sampleMs = desiredRate == null ? null : desiredRate.getSampleMs();
        // Integer division truncates: 1500 ms becomes "1" second.
        sampleSec = sampleMs == null ? null : (sampleMs / MILLISECONDS_TO_SECONDS);
        desiredSampleMs = sampleSec == null ? null : sampleSec.toString();
        defaultSampleMs = mPositioningPreferences.getDefaultCheckIntervalInSec();
        // Example: the stored value is "30" and the desired sample rate is 60000 ms, so "60"
        // differs and "60" is stored.
        checkIntervalUnchanged = TextUtils.equals(currentThingCheckInterval, desiredSampleMs)
                || (TextUtils.equals(defaultSampleMs, currentThingCheckInterval)
                    && TextUtils.isEmpty(desiredSampleMs));
        if (!checkIntervalUnchanged) {
            desiredName = TextUtils.isEmpty(desiredSampleMs) ? defaultSampleMs : desiredSampleMs;
            mPositioningPreferences.setCheckIntervalInSec(desiredName);
        }

        currentThingReportInterval = String.valueOf(
                mPositioningPreferences.getReportIntervalInSec());
        sendMs = desiredRate == null ? null : desiredRate.getSendMs();
        sendSec = sendMs == null ? null : (sendMs / MILLISECONDS_TO_SECONDS);
        desiredSendMs = sendSec == null ? null : sendSec.toString();
        defaultSendMs = mPositioningPreferences.getDefaultReportIntervalInSec();
        // Same rule as the check interval, applied to the send rate.
        reportIntervalUnchanged = TextUtils.equals(currentThingReportInterval, desiredSendMs)
                || (TextUtils.equals(defaultSendMs, currentThingReportInterval)
                    && TextUtils.isEmpty(desiredSendMs));
        if (!reportIntervalUnchanged) {
            desiredName = TextUtils.isEmpty(desiredSendMs) ? defaultSendMs : desiredSendMs;
            mPositioningPreferences.setReportIntervalInSec(desiredName);
        }

        currentThingReportDistance = String.valueOf(
                mPositioningPreferences.getReportDistanceInMeters());
        desiredDistance = desiredRate == null ? null : desiredRate.getDistanceM();
        desiredDistanceStr = desiredDistance == null ? null : desiredDistance.toString();
        defaultDistance = mPositioningPreferences.getDefaultReportDistanceInMeters();
        // The distance is compared in metres, with no unit conversion.
        reportDistanceUnchanged = TextUtils.equals(currentThingReportDistance,
                desiredDistanceStr) || (TextUtils.equals(defaultDistance,
                currentThingReportDistance) && TextUtils.isEmpty(desiredDistanceStr));
        if (!reportDistanceUnchanged) {
            desiredName = TextUtils.isEmpty(desiredDistanceStr) ? defaultDistance
                    : desiredDistanceStr;
            mPositioningPreferences.setReportDistanceInMeters(desiredName);
        }

        doesConsiderDistance = mPositioningPreferences.doesConsiderDistance();
        // Distance is considered only when the desired distance is above zero. A missing or zero
        // distance turns it off.
        final boolean considersDistance = desiredDistance != null && desiredDistance > 0;
        considerDistanceUnchanged = doesConsiderDistance == considersDistance;
        if (!considerDistanceUnchanged) {
            mPositioningPreferences.setDoesConsiderDistance(considersDistance);
        }

        // True when none of the four rate settings changed; a change in any of them triggers a
        // service reconfiguration.
        boolean desiredConfigurationUnchanged = checkIntervalUnchanged && reportIntervalUnchanged
                && reportDistanceUnchanged && considerDistanceUnchanged;
        if (!desiredConfigurationUnchanged) {
            // Called once, however many of the rate settings changed.
            mPositioningPreferences.changeServiceConfiguration();
        }

        // If the desired state had no payload, refAppData is null. mDesiredData then stays null,
        // and the next payload is not changed.
        if (!thingNameUnchanged || !iconUnchanged || !desiredConfigurationUnchanged) {
            Log.d(LOG_TAG, "Desired data saved to be sent later");

            // keep a local reference to the refAppData to update the current
            // sample data that will be sent. Set it to null so we only add
            // it to the current sample data, to be sent next.
            mDesiredData = refAppData;
        }
    }

    /**
     * The desired state is applied before the listener is notified, so updated preferences are in
     * place when the listener runs.
     */
    private void handleSuccessfulResponse(Context context,
            TelemetrySendingListener telemetrySendingListener,
            Set<PositioningData> positioningDataMethods, Response<Desired> response) {
        // If the response is successful, the device should be
        // registered and the desired properties should be checked
        handleDesired(response.getResponse());

        showNotification(context.getString(R.string.notification_send_telemetry_successful));
        logLocationSent(context, BaseKpiHelper.Result.SUCCESS, positioningDataMethods);
        notifyTelemetrySendingListenerOfSuccess(telemetrySendingListener);
    }

    private void handleErrorResponse(Context context, List<SampleData> sampleDataList,
            TelemetrySendingListener telemetrySendingListener,
            TelemetrySendingListener.SendingType sendingType, Set<PositioningData> positioningDataMethods,
            Response<Desired> response) {
        // A null response skips the notification and the status check, but still logs a KPI error
        // and reports the failure.
        if (response != null) {
            showNotification(context.getString(R.string.notification_send_telemetry_error,
                    ConnectionUtils.errorMessage(response)));
            checkErrorCodeAndClearRegistrationStatus(response);
        }
        logLocationSent(context, BaseKpiHelper.Result.ERROR, positioningDataMethods);
        notifyTelemetrySendingListenerOfFailure(sampleDataList, telemetrySendingListener,
                sendingType);
    }

    private void checkErrorCodeAndClearRegistrationStatus(Response<Desired> response) {
        // An HTTP 403 response clears the local registration status through ThingManager.
        if (response.getHttpStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
            ThingManager.clearLocalRegistrationStatusAndSendEvent();
        }
    }

    private void logLocationSent(Context context,
            BaseKpiHelper.Result result,
            Set<PositioningData> positioningDataMethods) {
        getKpiHelper().logLocationSent(context, result, positioningDataMethods);
    }

    private void notifyTelemetrySendingListenerOfSuccess(
            TelemetrySendingListener telemetrySendingListener) {
        // A null listener is allowed; the result is then reported only by notification and KPI.
        if (telemetrySendingListener != null) {
            telemetrySendingListener.onTelemetrySentSuccessfully();
        }
    }

    private void notifyTelemetrySendingListenerOfFailure(List<SampleData> sampleDataList,
            TelemetrySendingListener telemetrySendingListener,
            TelemetrySendingListener.SendingType sendingType) {
        // The listener receives the samples and the sending type so it can choose the next retry.
        if (telemetrySendingListener != null) {
            telemetrySendingListener.onFailedToSendTelemetry(sampleDataList, sendingType);
        }
    }

    private void showNotification(String notificationContent) {
        mNotificationUseCase.showNotification(LOG_TAG, notificationContent);
    }

}
