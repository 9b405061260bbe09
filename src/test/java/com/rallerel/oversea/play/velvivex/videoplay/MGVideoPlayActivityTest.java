package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBEpisodeTemplate;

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
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import playinfo.adapter.EpisodeTextAdapter;
import route.Router;

/**
 * The new VOD page as the program opens it: route.Router's /play/MGVideoPlayActivity with a video's
 * ids opens MGVideoPlayActivity, whose player fragment asks the play auth and the play URL of the
 * backend on this machine and plays the served stream, and whose info tab lists the episodes of the
 * video's served info.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlayActivityTest {

    private static MockWebServer backend;
    private static MockWebServer media;
    private static final List<String> streams = new CopyOnWriteArrayList<>();

    /** The info of video 123: an episode module of two episodes. */
    private static final String INFO = "{\"info\":{\"video\":{\"videoId\":\"123\"}},\"template\":{\"isRefresh\":1,"
            + "\"modules\":[{\"dataType\":201,\"moduleId\":\"m1\",\"displayType\":3,\"loaded\":1,\"title\":\"Episodes\","
            + "\"media\":{\"list\":[{\"videoId\":\"123\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E1\",\"title\":\"Harbour lights\"}},"
            + "{\"videoId\":\"124\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E2\",\"title\":\"Harbour lights\"}}]}}]}}";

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
                if (path.equals("/v1/vod/info") && "123".equals(videoId)) {
                    return Backend.ok(INFO);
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

    @Test
    public void theRouteOpensThePageWhichPlaysTheServedVideoAndListsItsEpisodes() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath(RouteConstants.VodRoutePaths.MG_VIDEO_PLAY_PATH)
                .withString("VIDEO_ID", "123").withString("CLIP_ID", "45").build().navigateFrom(caller);
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        assertEquals(MGVideoPlayActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MGVideoPlayActivity> controller = Robolectric.buildActivity(MGVideoPlayActivity.class, started).setup();
        MGVideoPlayActivity page = controller.get();
        // The player fragment asks the auth and the URL of video 123; the player layer plays it.
        await(() -> page.playerViewModel.getVideoPlayer() != null && !streams.isEmpty());
        VideoPlayerView player = page.playerViewModel.getVideoPlayer();
        giveSurface(player);
        await(player::isPlaying);
        assertEquals(List.of("/def2.m3u8"), streams);

        // The info tab lists the served episodes.
        await(() -> page.infoFragment.adapter.getCacheTemplateMap().get("m1") != null);
        EpisodeTextAdapter rows = (EpisodeTextAdapter) ((NBEpisodeTemplate) page.infoFragment.adapter
                .getCacheTemplateMap().get("m1")).getAdapter();
        assertEquals(2, rows.getItemCount());
        assertEquals("124", rows.getData2().get(1).getVideoId());
        controller.pause().stop().destroy();
    }
}
