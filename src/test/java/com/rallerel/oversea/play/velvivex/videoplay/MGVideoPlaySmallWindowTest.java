package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;
import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.route2.RouteConstants;
import floatwindow.FloatingWindowManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;

/**
 * The new VOD page in picture-in-picture, opened as the program opens it (route.Router's
 * /play/MGVideoPlayActivity) and playing the served video. Nothing of the program asks for the
 * small window (see the README), so the test puts the page in it as the system does. There the
 * screen's lock (the start's screen-lock receiver, through the play provider and the float window
 * manager) pauses the video and its unlock plays it, and the window's action follows: a play
 * action while paused, a pause action while playing, each a media_control broadcast of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlaySmallWindowTest {

    private static MockWebServer backend;
    private static MockWebServer media;
    private static final List<String> streams = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith(".media.m3u8")) {
                    return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                            + "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXT-X-ENDLIST\n");
                }
                streams.add(path);
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1024x576\n"
                        + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String videoId = request.getRequestUrl().queryParameter("videoId");
                if (path.equals("/v1/video/source") && "123".equals(videoId)) {
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"123\"}},\"streamQuality\":{\"defaultQualityForce\":\"2\"},"
                            + "\"videoSources\":[{\"definition\":\"2\",\"standardName\":\"576P\","
                            + "\"url\":\"https://stream.video-source.example/v1/video/url?def=2\"}]}");
                }
                if (path.equals("/v1/video/url")) {
                    return Backend.ok("{\"status\":\"ok\",\"info\":\""
                            + media.url("/def" + request.getRequestUrl().queryParameter("def") + ".m3u8") + "\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
        media.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** The host has no compositor: the player's texture view gets the surface a window would give. */
    private static void giveSurface(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurface(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The control type of the small window's one action (its media_control broadcast). */
    private static int actionType(MGVideoPlayActivity page) {
        Intent action = shadowOf(page.smallWindowHelper.pipParamsBuilder.build().getActions().get(0)
                .getActionIntent()).getSavedIntent();
        assertEquals(SmallWindowHelper.ACTION_MEDIA_CONTROL, action.getAction());
        return action.getIntExtra(SmallWindowHelper.EXTRA_CONTROL_TYPE, 0);
    }

    @Test
    public void inTheSmallWindowTheScreenLockPausesTheVideoAndTheWindowOffersPlay() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath(RouteConstants.VodRoutePaths.MG_VIDEO_PLAY_PATH)
                .withString("VIDEO_ID", "123").withString("CLIP_ID", "45").build().navigateFrom(caller);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        ActivityController<MGVideoPlayActivity> controller = Robolectric.buildActivity(MGVideoPlayActivity.class, started).setup();
        MGVideoPlayActivity page = controller.get();
        await(() -> page.playerViewModel.getVideoPlayer() != null && !streams.isEmpty());
        VideoPlayerView player = page.playerViewModel.getVideoPlayer();
        giveSurface(player);
        await(player::isPlaying);

        // The system puts the page in picture-in-picture and tells it so.
        page.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        page.onPictureInPictureModeChanged(true, page.getResources().getConfiguration());
        assertTrue(MGVideoPlayActivity.isPipActive(page));
        assertTrue(FloatingWindowManager.INSTANCE.isInFloatMode());

        // The screen locks: the video pauses and the window offers play.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        await(() -> !player.isPlaying());
        await(() -> page.smallWindowHelper.pipParamsBuilder != null);
        assertEquals(SmallWindowHelper.CONTROL_TYPE_PLAY, actionType(page));

        // The user unlocks it: the video plays again and the window offers pause.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        await(player::isPlaying);
        await(() -> actionType(page) == SmallWindowHelper.CONTROL_TYPE_PAUSE);
        controller.pause().stop().destroy();
    }
}
