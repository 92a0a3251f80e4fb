/*
 * Checks the cold start against a MockWebServer standing in for the ads config server. The
 * launcher must request a path ending in the package name and copy the banner and interstitial ids
 * into AdGlob. It must open HomeActivity and finish itself at three seconds, not before.
 * Native_Advanced is expected to be "0a" while the answer carries no native id.
 */
package com.dorrafen.colorfulleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrafen.colorfulleditor.adView.Utils.AdGlob;
import com.dorrafen.colorfulleditor.dashboard.HomeActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherFetchesAdIdsAndOpensHomeAfterThreeSeconds() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"google\":{\"banner\":\"banner-1\",\"interstitial\":\"inter-1\"}}]}"));
        server.start();
        // Set before the activity is built, since ApiCalls reads the property each time it builds
        // its Retrofit.
        System.setProperty("colorfulleditor.ads.url", server.url("/api/ads/").toString());
        try {
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof BlackWhiteEditorApplication);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

            // takeRequest waits up to five seconds and returns null on timeout, which then fails
            // here as a NullPointerException.
            assertEquals("/api/ads/com.dorrafen.colorfulleditor", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // Retrofit delivers the answer through the main looper, so the looper must be run
            // until AdGlob changes.
            TestUtil.idleUntil(() -> "banner-1".equals(AdGlob.Banner));
            assertEquals("inter-1", AdGlob.Interstitial);
            assertEquals("0a", AdGlob.Native_Advanced);

            // Running 2900 and then 100 more milliseconds brackets the delay: nothing is started
            // just before three seconds, and HomeActivity is started right at it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            // Done in finally, so a failure leaves no later test pointed at a stopped server.
            System.clearProperty("colorfulleditor.ads.url");
            server.shutdown();
        }
    }
}
