package com.rallerel.oversea.play.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mirevio.tellato.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;

/**
 * A video's page as the program opens it: route.Router's /mgtv/VodPlayerPageActivity with the
 * video's ids opens play.vod.VodActivity, which lays out its player and details and asks the
 * backend (served here) for that video's info.
 */
@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {

    private static MockWebServer backend;
    private static final AtomicBoolean askedInfo = new AtomicBoolean();

    /** The backend is started before the app builds its HTTP client. */
    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/v10/video/info")
                        && "123".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    askedInfo.set(true);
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
    public void theVodRouteOpensTheVideoPageWhichAsksForTheVideoInfo() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                .withString("VIDEO_ID", "123").withString("CLIP_ID", "45").build().navigateFrom(caller);
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        assertEquals(VodActivity.class.getName(), started.getComponent().getClassName());

        VodActivity page = Robolectric.buildActivity(VodActivity.class, started).setup().get();
        assertEquals("123", page.videoId);
        assertTrue(page.detailsFragment.isAdded());
        for (int i = 0; i < 100 && !askedInfo.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(askedInfo.get());
    }
}
