package com.rallerel.oversea.starter.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallerel.oversea.starter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The boot (splash) ad: after the privacy consent the splash's SplashAdLogic asks the ad SDK for
 * the boot ad, whose loader requests it from the ad server (here one on this machine), shows its
 * creative in the splash's ad container, reports the impression, and hands over to the main page
 * when the ad's countdown ends.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a fresh process: the ad SDK and the start keep process-wide state (the
// SDK's context and init flag, the consent) that other tests' starts leave behind.
@Config(instrumentedPackages = "ads.sdk")
public class SplashAdLogicTest {

    private BootAdServer adServer;

    @After
    public void stopServer() throws Exception {
        adServer.server.shutdown();
    }

    @Test
    public void bootAdFromTheAdServerShowsThenTheSplashEntersMain() throws Exception {
        adServer = new BootAdServer("\"pageUrl\":\"\"");
        SplashActivity splash = adServer.splashShowingTheBootAd();

        assertTrue(adServer.requests.toString(), adServer.requests.contains("POST /json/app/boot"));
        assertTrue(adServer.requests.contains("GET /boot.png"));
        ViewGroup box = splash.findViewById(R.id.mgmi_boot_ad);
        ImageView creative = box.findViewById(R.id.ivAd);
        assertNotNull(creative.getDrawable());
        // Nothing leaves the splash while the ad runs; its countdown (5 s) then ends it.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.cyvenor.action.ACTIVATE", next.getAction());
    }
}
