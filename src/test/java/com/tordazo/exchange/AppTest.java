/*
 * Robolectric tests of the launch path: reading the ad ID, answering late callbacks, the
 * debuggable-flag switch and the gps_adid query parameter.
 */
package com.tordazo.exchange;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();

    /**
     * Advances the paused main looper five seconds, running posted tasks and any delayed task due
     * in that span.
     */
    private void runPastTimeout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void launchOpensWebAppWithAdvertisingId() {
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-1");
        assertNull(app.getGoogleAdIdIfResolved());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runPastTimeout();
        assertEquals("ad-1", app.getGoogleAdIdIfResolved());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The web view is the only content child, and its URL is the stub app URL with
        // gps_adid=ad-1 appended.
        assertEquals("https://localhost/?gps_adid=ad-1", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void missingIdResolvesEmptyAndAnswersLateCallback() {
        runPastTimeout();
        // With no advertising_id setting the read returns null, which the test expects to be
        // reported as an empty string.
        assertEquals("", app.getGoogleAdIdIfResolved());
        List<String> answers = new ArrayList<>();
        app.whenGoogleAdIdReady(answers::add);
        // The ID is already resolved, yet the callback does not run during registration; it runs
        // only after the looper is idled again.
        assertTrue(answers.isEmpty());
        runPastTimeout();
        assertEquals(List.of(""), answers);
    }

    @Test
    public void debuggingFollowsDebuggableFlag() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(AdTraceLaunchConfig.create(app).isWebContentsDebuggingEnabled());
        // Clears the flag again on the shared ApplicationInfo to check the false case.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(AdTraceLaunchConfig.create(app).isWebContentsDebuggingEnabled());
    }

    @Test
    public void nullIdAddsEmptyParameter() {
        // A null ID still adds the parameter, with an empty value.
        assertEquals("https://localhost/?gps_adid=",
            AdTraceLaunchConfig.appendGpsAdid(Uri.parse("https://localhost/"), null).toString());
    }
}
