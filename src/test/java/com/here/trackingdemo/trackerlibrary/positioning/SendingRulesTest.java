/*
 * Tests which retry delay RetryDelayCalculatorUtils picks for each sending type and interval, and
 * how TelemetrySender chooses samples in distance mode. The sender test uses the cloud stub
 * returned by Host.start. It makes the first send fail by overriding the use case, collects the
 * samples handed back to the listener, and then checks which sample timestamps reached the stub
 * and in what order. tearDown resets stored thing credentials between tests.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.here.trackingdemo.network.Response;
import com.here.trackingdemo.network.models.Desired;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.stubs.Host;
import com.here.trackingdemo.stubs.TrackingCloudStub;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.thing.ThingPersistentStorage;
import com.here.trackingdemo.trackerlibrary.positioning.TelemetrySendingListener.SendingType;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.SendTelemetryUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.NotificationUseCase;
import com.here.trackingdemo.trackerlibrary.utils.RetryDelayCalculatorUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Retry delays of a failed send and the distance filter of TelemetrySender.
 */
@RunWith(RobolectricTestRunner.class)
public class SendingRulesTest {

    /**
     * One stub serves the whole class. Each test registers a device under a random id, so data
     * from different tests stays apart.
     */
    private static TrackingCloudStub sCloud;

    @BeforeClass
    public static void host() throws Exception {
        sCloud = Host.start();
    }

    @After
    public void tearDown() {
        ThingPersistentStorage.reset();
    }

    @Test
    public void retriesOnlyWhenTheyComeBeforeTheNextRegularSend() {
        // A retry is scheduled only when its delay is strictly shorter than the interval. REGULAR
        // waits 60 s, so an interval of 61 gives 60 and an interval of 60 gives ABORT. FIRST_RETRY
        // waits 300 s, so 301 gives 300 and 300 aborts. SECOND_RETRY aborts even with an interval
        // of 3600.
        assertEquals(60, RetryDelayCalculatorUtils.getDelayInSecondsDependingOnInterval(
                SendingType.REGULAR, 61));
        assertEquals(RetryDelayCalculatorUtils.ABORT,
                RetryDelayCalculatorUtils.getDelayInSecondsDependingOnInterval(
                        SendingType.REGULAR, 60));
        assertEquals(300, RetryDelayCalculatorUtils.getDelayInSecondsDependingOnInterval(
                SendingType.FIRST_RETRY, 301));
        assertEquals(RetryDelayCalculatorUtils.ABORT,
                RetryDelayCalculatorUtils.getDelayInSecondsDependingOnInterval(
                        SendingType.FIRST_RETRY, 300));
        assertEquals(RetryDelayCalculatorUtils.ABORT,
                RetryDelayCalculatorUtils.getDelayInSecondsDependingOnInterval(
                        SendingType.SECOND_RETRY, 3600));
    }

    @Test
    public void distanceModeSendsNewestSampleAndThoseOfAFailedSend() throws Exception {
        TrackingCloudStub cloud = sCloud;
        String thingId = UUID.randomUUID().toString();
        // The device is added, claimed and given a desired state before the credentials are
        // stored, so that the token refresh and the sends below can succeed.
        cloud.addDevice(thingId, "secret");
        cloud.claim(thingId);
        // The service keeps asking for distance mode.
        cloud.setDesired(thingId, "{\"system\":{\"rate\":{\"distanceM\":100}}}");
        ThingManager.storeThingCredentials(new Thing(thingId, "secret"));
        // The token must be valid before any send reaches the stub.
        assertTrue(ThingManager.refreshToken());
        Application app = RuntimeEnvironment.getApplication();
        PositioningPreferences preferences =
                new PositioningPreferences(app, PreferenceManager.getDefaultSharedPreferences(app));
        preferences.setDoesConsiderDistance(true);
        // A one-element array lets the anonymous use case read a flag that the test changes later.
        boolean[] unreachable = {true};
        SendTelemetryUseCase useCase = new SendTelemetryUseCase() {
            @Override
            public Response<Desired> sendTelemetry(String id, List<SampleData> telemetry) {
                // While the flag is set the override returns null without contacting the stub, and
                // the sender reports that send as failed.
                return unreachable[0] ? null : super.sendTelemetry(id, telemetry);
            }
        };
        TelemetrySender sender = new TelemetrySender(useCase, new NotificationUseCase(app),
                new KpiUseCase(app), preferences);
        List<Long> failed = new ArrayList<>();
        TelemetrySendingListener listener = new TelemetrySendingListener() {
            @Override
            public void onTelemetrySentSuccessfully() {
            }

            @Override
            public void onFailedToSendTelemetry(List<SampleData> samples, SendingType type) {
                samples.forEach(sample -> failed.add(sample.getTimestamp()));
            }
        };

        // Only the newest sample, 3000, is handed back as failed, so distance mode sends one
        // sample per call.
        sender.sendTelemetry(app, samples(3000, 2000, 1000), listener, SendingType.REGULAR);
        unreachable[0] = false;
        // This retry succeeds and delivers the newest sample 5000 together with 3000 from the
        // failed send, while 4000 is left out.
        sender.sendTelemetry(app, samples(5000, 4000, 3000), listener, SendingType.FIRST_RETRY);
        // A later regular send delivers only its newest sample, 7000, giving the order 5000, 3000,
        // 7000 on the stub.
        sender.sendTelemetry(app, samples(7000, 6000), listener, SendingType.REGULAR);

        assertEquals(Arrays.asList(3000L), failed);
        List<Long> sent = new ArrayList<>();
        for (JsonObject sample : cloud.samples(thingId)) {
            sent.add(sample.get("timestamp").getAsLong());
        }
        assertEquals(Arrays.asList(5000L, 3000L, 7000L), sent);
    }

    /**
     * Builds samples in the order given, carrying only a timestamp; the other fields are null.
     */
    private static List<SampleData> samples(long... timestamps) {
        List<SampleData> samples = new ArrayList<>();
        for (long timestamp : timestamps) {
            samples.add(new SampleData(timestamp, null, null, null));
        }
        return samples;
    }
}
