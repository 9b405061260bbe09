package com.rallerel.oversea.play.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Surface;
import android.view.ViewGroup;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import app.vod.VodPlayerState;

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

    @Test
    public void theFullScreenButtonTurnsThePageToLandscapeAndBackTurnsItBack() {
        Router.init(RuntimeEnvironment.getApplication(), false);
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("VIDEO_ID", "123")).setup();
        VodActivity page = controller.get();
        ControlLayer control = (ControlLayer) page.playerFragment.layerHelper.layers.get(ControlLayer.class.getName());
        ViewGroup player = ((PlayerLayer) page.playerFragment.layerHelper.layers.get(PlayerLayer.class.getName())).mContainer;

        // The control layer's full-screen button (portrait bar): the page asks for landscape.
        assertTrue(control.barrageButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertTrue(VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN"));
        // The device turns: the player fills the screen.
        shadowOf(page.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration land = new Configuration(page.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);

        // Back in full screen turns the page to portrait and keeps it open.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN"));
        assertFalse(page.isFinishing());
    }
}
