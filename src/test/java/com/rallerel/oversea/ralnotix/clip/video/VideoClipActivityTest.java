package com.rallerel.oversea.ralnotix.clip.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixContentAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import scheme.dispatch.SchemeOpener;

/**
 * The short-video clip page: the scheme host shortplaysec opens it (RalnotixSchemeJumper, through
 * the program's scheme opener), and it lists the first page of the layer it was opened with, as
 * the feed's backend (served here) answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (request.getRequestUrl().encodedPath().equals("/feed/layer/list")
                        && (body.contains("layerId=L1") || "L1".equals(request.getRequestUrl().queryParameter("layerId")))) {
                    return Backend.ok("{\"items\":[{\"itemType\":1,\"videoItem\":{\"videoId\":\"V1\","
                            + "\"videoTitle\":\"Clip one\",\"screenMode\":\"1\"}}],\"pageNum\":1,\"hasMore\":false}");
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
    public void theShortPlaySchemeOpensTheClipPageWhichListsItsLayer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://shortplaysec?layerType=1&layerId=L1&locationId=V1");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("L1", open.getStringExtra("layerId"));

        // Frames run only as the test's clock moves: the video's loading animation never ends.
        ShadowChoreographer.setPaused(true);
        VideoClipActivity page = Robolectric.buildActivity(VideoClipActivity.class, open).setup().get();
        for (int i = 0; i < 500 && (page.videoFragment.contentAdapter == null
                || page.videoFragment.contentAdapter.getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        RalnotixContentAdapter list = page.videoFragment.contentAdapter;
        assertEquals(1, list.getItemCount());
        assertEquals("V1", list.getItems().get(0).getVideoItem().getVideoId());
        assertEquals("Clip one", list.getItems().get(0).getVideoItem().getVideoTitle());
        assertTrue(backend.getRequestCount() > 0);
    }
}
