package com.teltenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.rallerel.oversea.starter.R;
import com.rallerel.oversea.starter.ui.splash.BootAdServer;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ad landing page: a click on a boot ad whose creative asks for the in-app landing page
 * (external 4) opens AdLandingPageActivity, which loads the ad's page url, and the splash goes on
 * to the main page behind it.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a fresh process (see SplashAdLogicTest).
@Config(instrumentedPackages = "com.teltenix.activity")
public class AdLandingPageActivityTest {

    @Test
    public void bootAdClickOpensTheLandingPageWithTheAdsPage() throws Exception {
        BootAdServer adServer = new BootAdServer("\"jumpKind\":\"1\",\"external\":4,\"pageUrl\":\"http://ads.example/land.html\"");
        try {
            SplashActivity splash = adServer.splashShowingTheBootAd();
            BootAdServer.tapTheAd(splash);

            Application app = RuntimeEnvironment.getApplication();
            // The landing page opens, and the ad is done, so the splash opens the main page.
            Intent one = shadowOf(app).getNextStartedActivity();
            Intent other = shadowOf(app).getNextStartedActivity();
            Intent landing = one.getComponent() != null ? one : other;
            Intent main = landing == one ? other : one;
            assertEquals(AdLandingPageActivity.class.getName(), landing.getComponent().getClassName());
            assertEquals("com.cyvenor.action.ACTIVATE", main.getAction());
            AdLandingPageActivity page = Robolectric.buildActivity(AdLandingPageActivity.class, landing).setup().get();
            WebView web = page.findViewById(R.id.mgmi_landingpage_web);
            assertEquals("http://ads.example/land.html", shadowOf(web).getLastLoadedUrl());
        } finally {
            adServer.server.shutdown();
        }
    }

    @Test
    // A sandbox of its own again: the ad SDK shows one boot ad per process.
    @Config(instrumentedPackages = "ads.sdk")
    public void aSwipeAcrossTheBootAdOpensNothing() throws Exception {
        BootAdServer adServer = new BootAdServer("\"jumpKind\":\"1\",\"external\":4,\"pageUrl\":\"http://ads.example/land.html\"");
        try {
            SplashActivity splash = adServer.splashShowingTheBootAd();
            // A finger drawn 100 px to the right with 2 px of drift is a swipe, not a tap.
            View box = splash.findViewById(R.id.mgmi_boot_ad);
            long now = SystemClock.uptimeMillis();
            float x = box.getWidth() / 3f;
            float y = box.getHeight() / 3f;
            box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 50, y + 1, 0));
            box.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 100, y + 2, 0));
            shadowOf(Looper.getMainLooper()).idle();

            // The ad keeps running: no landing page, and the splash stays.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            adServer.server.shutdown();
        }
    }
}
