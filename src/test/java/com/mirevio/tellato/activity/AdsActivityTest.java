package com.mirevio.tellato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import vast.AdServer;

/**
 * The incentive video ad job: the shorts feed's unlock overlay opens AdsActivity, which asks the ad
 * server for a reward ad, plays its VAST video with the trackers fired at their events, and on
 * close asks the unlock endpoint to unlock the episode for the ad's uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    private AdServer ads;
    private Boolean unlocked;

    @Before
    public void setUp() throws Exception {
        ads = new AdServer().start();
        ads.answer("/app/reward", "<VAST version=\"3.0\">\n<Ad id=\"101\" type=\"reward\">\n<InLine>\n"
                + "<Aduuid>uuid-1</Aduuid>\n<Impression><![CDATA[" + ads.url("/track/imp") + "]]></Impression>\n"
                + "<Creatives>\n<Creative>\n<Linear>\n<Duration>00:00:10</Duration>\n<TrackingEvents>\n"
                + "<Tracking event=\"start\"><![CDATA[" + ads.url("/track/start") + "]]></Tracking>\n"
                + "<Tracking event=\"complete\"><![CDATA[" + ads.url("/track/complete") + "]]></Tracking>\n"
                + "</TrackingEvents>\n<MediaFiles>\n<MediaFile delivery=\"progressive\" width=\"1280\" height=\"720\">"
                + "<![CDATA[" + ads.url("/media/ad.m3u8") + "]]></MediaFile>\n</MediaFiles>\n"
                + "</Linear>\n</Creative>\n</Creatives>\n</InLine>\n</Ad>\n</VAST>");
    }

    @After
    public void tearDown() throws Exception {
        ads.shutdown();
    }

    /** Opened as the unlock overlay opens it, from the feed's activity. */
    private AdsActivity open() {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        AdsActivity.start(feed, "ad-param", "1", "2", result -> unlocked = result);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        return Robolectric.buildActivity(AdsActivity.class, intent).setup().get();
    }

    /** The text of the latest toast (the app's toasts are a laid-out view). */
    private static String toastText() {
        android.widget.TextView text = ShadowToast.getLatestToast().getView().findViewById(app.resource.ResourceRefs.id.tvToast);
        return text.getText().toString();
    }

    @Test
    public void watchedToTheEndTheAdAsksForTheUnlock() throws Exception {
        AdsActivity page = open();
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/complete")));
        // The impression and start pings go out together, so either may arrive first.
        List<String> tracked = ads.paths("/track/");
        assertEquals(Arrays.asList("/track/imp", "/track/start"), tracked.subList(0, 2).stream().sorted().collect(Collectors.toList()));
        assertEquals(Arrays.asList("/track/complete"), tracked.subList(2, tracked.size()));
        // The reward waits for the user to close the finished ad.
        assertNull(unlocked);

        assertTrue(page.findViewById(resource.R.id.close).performClick());
        assertTrue(AdServer.runUntil(() -> unlocked != null));
        // The unlock endpoint (https on port 443) is not served here: the unlock request fails,
        // and the page says so and closes without unlocking.
        assertTrue(toastText().startsWith("unlock fail (httpStatus"));
        assertFalse(unlocked);
        assertTrue(page.isFinishing());
    }

    @Test
    public void closedBeforeTheEndGivesNoReward() throws Exception {
        AdsActivity page = open();
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/start")));

        assertTrue(page.findViewById(resource.R.id.close).performClick());
        assertTrue(AdServer.runUntil(() -> unlocked != null));
        assertFalse(unlocked);
        assertTrue(page.isFinishing());
        AdServer.runUntil(() -> false);
        assertFalse(ads.paths("/track/").contains("/track/complete"));
        assertFalse(toastText().startsWith("unlock fail"));
    }
}
