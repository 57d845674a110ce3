/*
 * Checks the unclaimed screen: title, device id, QR code size and copy-on-tap. It also checks the
 * service keep-alive, which starts PositioningDataService on launch and again every 30 seconds
 * while the screen is resumed. The main looper's clock is advanced explicitly to cross the
 * 30-second boundary and to show nothing fires after pause.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.home.HomeApp;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.positioning.PositioningDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * At mdpi one dp is one pixel, so the 400dp width is 400 px, which the QR width of 304 relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class UnclaimedViewTest extends HomeApp {

    @Test
    public void showsIdAndQrCodeAndCopiesIdOnTap() {
        final MainView main = launch().get();
        assertEquals(mApp.getString(R.string.unclaimed_screen_title), main.getTitle().toString());
        assertEquals(mThingId, ((TextView) main.findViewById(R.id.device_id)).getText().toString());
        // A 400 px wide display less 48 px padding on each side.
        final ImageView qr = main.findViewById(R.id.qrcode);
        assertEquals(304, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        main.findViewById(R.id.device_id_view).performClick();
        idle();
        assertThingIdCopied();
    }

    @Test
    public void keepsServiceSwitchedOnEvery30sWhileShown() {
        final ActivityController<MainView> controller = launch();
        // Pops the start made at launch, so the next check sees only starts made afterwards.
        assertEquals(PositioningDataService.class.getName(), nextStartedService());

        // After 29 s no new start is due; the 30th second brings exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(nextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PositioningDataService.class.getName(), nextStartedService());

        // Once paused, 60 s, two full periods, pass without any start.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(nextStartedService());
    }
}
