package com.rallerel.oversea.play.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.vod.VodMessage;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;
import vast.AdServer;

/**
 * The VOD page plays from its route: route.Router's /mgtv/VodPlayerPageActivity with a video's
 * ids opens play.vod.VodActivity, whose player layer asks the play auth (with those ids) and the
 * play URL of the backend on this machine and plays the served stream; the control layer's play
 * button pauses it, its seek and a definition picked from the auth's sources go through the
 * page's messages as the control layer sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayTest {

    private static MockWebServer backend;
    private static MockWebServer media;
    private static final List<String> authIds = new CopyOnWriteArrayList<>();
    private static final List<String> streams = new CopyOnWriteArrayList<>();

    /** The backend is started before the app builds its HTTP client. */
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
                int height = path.equals("/def3.m3u8") ? 720 : 576;
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION="
                        + (height * 16 / 9) + "x" + height + "\n" + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v8/video/getSource")) {
                    authIds.add(request.getRequestUrl().queryParameter("videoId") + "/"
                            + request.getRequestUrl().queryParameter("clipId"));
                    return Backend.ok("{\"videoId\":\"123\",\"clipId\":\"45\",\"videoName\":\"Episode 1\","
                            + "\"videoDomains\":[\"https://stream.video-source.example\"],\"videoSources\":["
                            + "{\"name\":\"576P\",\"definition\":2,\"url\":\"/v1/video/url?def=2\"},"
                            + "{\"name\":\"720P\",\"definition\":3,\"url\":\"/v1/video/url?def=3\"}]}");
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

    private AdServer ads;

    /** The user is past the privacy consent (the ad server has no ad), on Wi-Fi. */
    @Before
    public void setUp() throws Exception {
        ads = new AdServer().start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        ads.shutdown();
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
    public void theRoutedPagePlaysPausesSeeksAndSwitchesTheDefinition() throws Exception {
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
        VodActivity page = Robolectric.buildActivity(VodActivity.class, started).setup().get();
        PlayerLayer layer = (PlayerLayer) page.playerFragment.layerHelper.layers.get(PlayerLayer.class.getName());
        ControlLayer control = (ControlLayer) page.playerFragment.layerHelper.layers.get(ControlLayer.class.getName());
        MGVodPlayerView player = layer.mVodPlayerView;

        await(player::isPrepared);
        assertEquals("123/45", authIds.get(0));
        giveSurface(player);
        await(player::isPlaying);
        // No definition chosen yet: the player starts on 576P.
        assertEquals(List.of("/def2.m3u8"), streams);
        assertEquals(20000, player.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        // The control layer's play button pauses the playing video.
        assertTrue(control.bufferIconAnim.performClick());
        await(() -> !player.isPlaying());
        int paused = player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(paused, player.getCurrentPosition());

        // A seek as the control layer sends it, then the play click it adds when paused.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder
                .create(VodMessage.class, "ACTION_SEEK_TO").putInt(12000).putString("type_layer_player").build());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder
                .create(VodMessage.class, "ACTION_CLICK_PLAY").build());
        await(player::isPlaying);
        assertTrue(player.getCurrentPosition() >= 12000);

        // The user picks 720P in the definition panel: the player restarts on that source.
        PlayAuthRouterEntity hd = null;
        for (PlayAuthRouterEntity source : layer.mPlayStartInfo.mAuthEntity.videoSources) {
            hd = source.definition == 3 ? source : hd;
        }
        ControlLayer.handleAuthRouter(control, hd, false);
        await(() -> streams.size() == 2 && player.isPrepared());
        giveSurface(player);
        await(player::isPlaying);
        assertEquals(List.of("/def2.m3u8", "/def3.m3u8"), streams);
        assertEquals(3, layer.mPlayStartInfo.mCurrentRouterInfo.definition);
        assertTrue(player.getCurrentPosition() >= 12000);
        assertFalse(page.isFinishing());
    }
}
