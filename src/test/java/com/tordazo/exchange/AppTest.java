package com.tordazo.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();

    private void runPastTimeout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void startResolvesAdvertisingId() {
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-1");
        assertNull(app.getGoogleAdIdIfResolved());
        runPastTimeout();
        assertEquals("ad-1", app.getGoogleAdIdIfResolved());
    }

    @Test
    public void missingIdResolvesEmptyAndAnswersLateCallback() {
        runPastTimeout();
        assertEquals("", app.getGoogleAdIdIfResolved());
        List<String> answers = new ArrayList<>();
        app.whenGoogleAdIdReady(answers::add);
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(""), answers);
    }

    @Test
    public void debuggingFollowsDebuggableFlag() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(AdTraceLaunchConfig.create(app).isWebContentsDebuggingEnabled());
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(AdTraceLaunchConfig.create(app).isWebContentsDebuggingEnabled());
    }

    @Test
    public void nullIdAddsEmptyParameter() {
        assertEquals("https://localhost/?gps_adid=",
            AdTraceLaunchConfig.appendGpsAdid(Uri.parse("https://localhost/"), null).toString());
    }
}
