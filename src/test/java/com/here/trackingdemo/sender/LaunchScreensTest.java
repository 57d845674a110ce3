/*
 * Exercises the app's real launch path under Robolectric. Each launch resolves the package's
 * launcher intent, sets up LauncherActivity, and reads which screen it started from the
 * application's record of started activities. The routing tests change stored state between
 * launches and expect the route to follow it: terms acceptance through LauncherUtils, and thing
 * credentials through ThingManager or raw shared preferences. The terms and instruction screens
 * are also checked directly for their styled text, link targets and buttons.
 */
package com.here.trackingdemo.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.provision.EnterCredentialsActivity;
import com.here.trackingdemo.sender.provision.InstructionActivity;
import com.here.trackingdemo.sender.provision.ProvisionActivity;
import com.here.trackingdemo.sender.utils.LauncherUtils;
import com.here.trackingdemo.stubs.Host;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.thing.ThingPersistentStorage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * Launch routing, terms of service and instructions in the real app.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    /**
     * The application's shadow queues every started activity; getNextStartedActivity pops the
     * oldest entry from that queue.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void host() throws Exception {
        // Runs once for the class, before any test builds an activity.
        Host.start();
    }

    @After
    public void tearDown() {
        // Clears stored thing state so credentials stored by one test cannot send another test's
        // launch straight to MainView.
        ThingPersistentStorage.reset();
    }

    /** Launches the app as the phone's launcher does and returns the screen it routes to. */
    private Intent launch() {
        // This is the intent a home-screen launcher would fire. The next assertion fails if the
        // manifest points it at anything other than LauncherActivity.
        final Intent intent = mApp.getPackageManager().getLaunchIntentForPackage(
                mApp.getPackageName());
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        // LauncherActivity must route and finish during setup rather than stay on screen.
        assertTrue(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get()
                .isFinishing());
        // Pops one entry per launch. Repeated launches in one test therefore each return their own
        // target, as long as nothing else started an activity in between.
        return shadowOf(mApp).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void launchRoutesByTermsAndCredentials() {
        // The state grows one piece per step. Nothing stored gives the terms screen, accepted
        // terms alone give the instructions, and terms plus a full credential pair give MainView.
        assertEquals(TermsOfServiceActivity.class.getName(), screen(launch()));

        LauncherUtils.setTosAcceptedToTrue(mApp);
        assertEquals(InstructionActivity.class.getName(), screen(launch()));

        ThingManager.storeThingCredentials(new Thing(UUID.randomUUID().toString(), "secret"));
        assertEquals(MainView.class.getName(), screen(launch()));
    }

    @Test
    public void partialCredentialPairIsClearedAndProvisioningRestarts() {
        LauncherUtils.setTosAcceptedToTrue(mApp);
        // Writes only the id into the thing preferences file, bypassing ThingManager, so a half
        // pair is stored. Mode 0 is MODE_PRIVATE, and commit writes synchronously before the
        // launch reads it.
        mApp.getSharedPreferences("key_preferences_thing", 0).edit()
                .putString("key_preferences_thing_id", UUID.randomUUID().toString()).commit();

        assertEquals(InstructionActivity.class.getName(), screen(launch()));
        // The lone id is not merely ignored: after the launch it is gone.
        assertNull(ThingManager.fetchThingId());
    }

    @Test
    public void termsLinkTheirPhrasesAndNextAcceptsThem() {
        final Activity terms = Robolectric.buildActivity(TermsOfServiceActivity.class).setup()
                .get();
        final Spanned text = (Spanned) ((TextView) terms.findViewById(R.id.tos_service_link_info))
                .getText();
        // Each row pairs the string resource of a linked phrase with the string resource of the
        // URL it must open.
        final int[][] links = {
                {R.string.terms_and_conditions_clickable_terms, R.string.service_terms_link},
                {R.string.terms_and_conditions_clickable_privacy, R.string.privacy_link},
                {R.string.terms_and_conditions_clickable_learn_more_about_privacy,
                        R.string.privacy_supplement_link}};
        for (int[] link : links) {
            final String phrase = terms.getString(link[0]);
            // Finds the phrase at its first occurrence. The clickable span must then start and end
            // exactly there, so a span one character too long or short fails.
            final int start = text.toString().indexOf(phrase);
            final int end = start + phrase.length();
            final ClickableSpan[] clickable = text.getSpans(start, end, ClickableSpan.class);
            final ForegroundColorSpan[] colour = text.getSpans(start, end,
                    ForegroundColorSpan.class);
            assertEquals(phrase, 1, clickable.length);
            assertEquals(start, text.getSpanStart(clickable[0]));
            assertEquals(end, text.getSpanEnd(clickable[0]));
            // Only the first colour span over the phrase is checked against the accent colour.
            assertEquals(ContextCompat.getColor(terms, R.color.colorAccent),
                    colour[0].getForegroundColor());

            // Clicking the span must start an ACTION_VIEW whose data is the parsed URL, popped
            // from the terms activity's own queue.
            clickable[0].onClick(terms.findViewById(R.id.tos_service_link_info));
            final Intent browser = shadowOf(terms).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Uri.parse(terms.getString(link[1])), browser.getData());
        }

        // Next must store acceptance, start the instructions and finish the terms screen, all
        // checked below.
        terms.findViewById(R.id.tos_next_button).performClick();

        assertTrue(LauncherUtils.isTosAccepted(mApp));
        assertEquals(InstructionActivity.class.getName(),
                screen(shadowOf(terms).getNextStartedActivity()));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void backLeavesTermsWithoutAccepting() {
        final Activity terms = Robolectric.buildActivity(TermsOfServiceActivity.class).setup()
                .get();

        // Back finishes the screen without storing acceptance and without starting any activity.
        terms.onBackPressed();

        assertTrue(terms.isFinishing());
        assertFalse(LauncherUtils.isTosAccepted(mApp));
        assertNull(shadowOf(terms).getNextStartedActivity());
    }

    @Test
    public void instructionsShowUrlInBoldAndOpenBothWaysToProvision() {
        final Activity instructions = Robolectric.buildActivity(InstructionActivity.class)
                .setup().get();
        final Spanned text = (Spanned) ((TextView) instructions.findViewById(
                R.id.instruction_text)).getText();
        final String url = instructions.getString(R.string.url_here_tracker);
        final int start = text.toString().indexOf(url);
        final StyleSpan[] bold = text.getSpans(start, start + url.length(), StyleSpan.class);

        // The whole body must equal the body string formatted with the URL, and a single bold
        // StyleSpan must cover exactly the URL.
        assertEquals(instructions.getString(R.string.instruction_screen_body_text, url),
                text.toString());
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(start, text.getSpanStart(bold[0]));
        assertEquals(start + url.length(), text.getSpanEnd(bold[0]));

        // Each button starts its own provisioning screen. Each pop right after a click returns the
        // screen that click started.
        instructions.findViewById(R.id.scan_button).performClick();
        assertEquals(ProvisionActivity.class.getName(),
                screen(shadowOf(instructions).getNextStartedActivity()));
        instructions.findViewById(R.id.enter_id_manually_button).performClick();
        assertEquals(EnterCredentialsActivity.class.getName(),
                screen(shadowOf(instructions).getNextStartedActivity()));
    }
}
