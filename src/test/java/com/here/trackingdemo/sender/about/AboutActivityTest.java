/*
 * Checks the about screen reached from the main screen's menu, and the open-source notices page.
 * Extending HomeApp means each test starts provisioned, with mApp and launch() supplied by the
 * base class. The helpers click a view and pop the next activity recorded on the application. A
 * link counts as opened when that activity is an ACTION_VIEW whose data string equals the link's
 * string resource.
 */
package com.here.trackingdemo.sender.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.about.view.AboutActivity;
import com.here.trackingdemo.sender.about.view.OpenSourceNoticesActivity;
import com.here.trackingdemo.sender.home.HomeApp;
import com.here.trackingdemo.sender.home.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends HomeApp {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops from the application's record, so the first started activity still queued is returned,
     * not necessarily this click's own.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(mApp).getNextStartedActivity();
    }

    private void assertOpensLink(Activity activity, int id, int link) {
        final Intent intent = click(activity, id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(mApp.getString(link), intent.getDataString());
    }

    @Test
    public void aboutFromMainMenuShowsAppLinksAndNotices() {
        // The menu click only records AboutActivity's intent; that intent is then built into a
        // real activity and set up.
        shadowOf(launch().get()).clickMenuItem(R.id.about);
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(mApp).getNextStartedActivity()).setup().get();

        // Name and version from the manifest.
        assertEquals(mApp.getString(R.string.app_name) + " 1.4.5", text(about, R.id.app_name));
        assertEquals(mApp.getString(R.string.about_copyright), text(about, R.id.copyright_text));
        assertOpensLink(about, R.id.service_terms, R.string.service_terms_link);
        assertOpensLink(about, R.id.privacy, R.string.privacy_link);
        assertOpensLink(about, R.id.privacy_supplement, R.string.privacy_supplement_link);
        assertEquals(OpenSourceNoticesActivity.class.getName(),
                click(about, R.id.open_source_notices).getComponent().getClassName());
    }

    @Test
    public void noticesLoadTheShippedPage() throws Exception {
        final OpenSourceNoticesActivity notices =
                Robolectric.buildActivity(OpenSourceNoticesActivity.class).setup().get();

        // The shadow WebView records the last URL it was asked to load.
        final String url = shadowOf((WebView) notices.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(mApp.getString(R.string.oss_notices_path), url);
        assertTrue(url.startsWith("file:///android_asset/"));
        // Strips the asset-scheme prefix to get a path AssetManager can open. The page must exist
        // in the packaged assets and contain an html tag.
        try (InputStream page = mApp.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
    }
}
