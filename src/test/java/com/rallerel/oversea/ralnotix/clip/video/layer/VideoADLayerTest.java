package com.rallerel.oversea.ralnotix.clip.video.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixVideoHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URLDecoder;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import scheme.dispatch.SchemeOpener;
import vast.AdServer;

/**
 * The feed's ad: the clip page (opened by its scheme) lists a video item and asks that video's auth
 * (on this machine); the auth answer has the page's video layer ask for the ad, and the item's ad
 * layer asks the ad SDK, which asks the ad server (on this machine) for the front ad with the auth
 * answer's ad params; the ad's VAST video plays in the layer's ad container, tracked, and its end
 * hands back to the video (the layer's ad_has_finish).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoADLayerTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/feed/layer/list")) {
                    return Backend.ok("{\"items\":[{\"displayType\":1,\"itemType\":1,\"videoItem\":{\"videoId\":\"V1\","
                            + "\"videoTitle\":\"Clip one\",\"screenMode\":\"1\"}}],\"pageNum\":1,\"hasMore\":false}");
                }
                if (path.equals("/v1/video/source")) {
                    // The clip video's auth answer (the data the auth task's VideoAuthRespData reads).
                    return Backend.ok("{\"adParams\":\"{\\\"v\\\":{\\\"id\\\":77,\\\"hid\\\":88}}\",\"videoSources\":[]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void theFeedVideoAsksForItsFrontAdWhichPlaysInTheAdLayer() throws Exception {
        AdServer ads = new AdServer().start();
        try {
            ads.answer("/app/player", "<VAST version=\"3.0\">\n<Ad id=\"301\" type=\"front\">\n<InLine>\n"
                    + "<Impression><![CDATA[" + ads.url("/track/imp-front") + "]]></Impression>\n<Creatives>\n<Creative>\n"
                    + "<Linear>\n<Duration>00:00:10</Duration>\n<TrackingEvents>\n"
                    + "<Tracking event=\"start\"><![CDATA[" + ads.url("/track/start") + "]]></Tracking>\n"
                    + "<Tracking event=\"complete\"><![CDATA[" + ads.url("/track/complete") + "]]></Tracking>\n"
                    + "</TrackingEvents>\n<MediaFiles>\n<MediaFile delivery=\"progressive\" width=\"1280\" height=\"720\">"
                    + "<![CDATA[" + ads.url("/media/front.m3u8") + "]]></MediaFile>\n</MediaFiles>\n</Linear>\n"
                    + "</Creative>\n</Creatives>\n</InLine>\n</Ad>\n</VAST>");

            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            SchemeOpener.openInternalUrl(host, "omgotv://shortplaysec?layerType=1&layerId=L1&locationId=V1");
            Intent open = shadowOf(host).getNextStartedActivity();
            // Frames run only as the test's clock moves: the video's loading animation never ends.
            ShadowChoreographer.setPaused(true);
            VideoClipActivity page = Robolectric.buildActivity(VideoClipActivity.class, open).setup().get();
            // The page lays out its item: the video holder, built while the page is visible, holds its ad layer.
            assertTrue(AdServer.runUntil(() -> page.videoFragment.contentAdapter != null
                    && page.videoFragment.contentAdapter.getHolder(0) instanceof RalnotixVideoHolder));
            VideoADLayer layer = ((RalnotixVideoHolder) page.videoFragment.contentAdapter.getHolder(0)).adLayer;
            assertNotNull(layer);
            // The page selected, its video asks for its auth; the answer has the video layer ask for the ad.

            // The ad plays in the layer's ad container, its impression and start tracked.
            assertTrue(AdServer.runUntil(() -> ads.paths("/track/").containsAll(Arrays.asList("/track/imp-front", "/track/start"))));
            assertEquals(Arrays.asList("/app/player"), ads.paths("/app/player"));
            // It carries the auth answer's ad params (its data's adParams) as its video parameters.
            assertTrue(URLDecoder.decode(ads.body("/app/player"), "UTF-8").contains("&v={\"v\":{\"id\":77,\"hid\":88}}&"));
            assertNotNull(layer.adController);
            assertTrue(layer.adContainer.getChildCount() > 0);
            assertFalse(layer.adStateStore.getFlag("ad_has_finish"));
            // Its 10 seconds played, the ad phase ends and the video may play.
            assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/complete")
                    && layer.adStateStore.getFlag("ad_has_finish")));
        } finally {
            ads.shutdown();
        }
    }
}
