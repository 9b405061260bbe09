package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mgfp.beacon.BeaconMessage;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBLandTopControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBPortraitBottomControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;
import com.rallerel.oversea.xweb.XWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.nbplayer.PlayInfoEntity;
import app.route2.RouteConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The back of the new VOD page's control layer, which posts MSG_TO_BACK to the page's activity:
 * in full screen it turns the page back to half screen (portrait asked, the player fragment's state
 * half once the device turns), and in half screen it closes the page; the phone's back key takes the
 * same way. The ad layer's VIP jump to the activity opens the web pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlayBackTest {

    private static MockWebServer backend;
    private static MockWebServer media;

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
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1024x576\n"
                        + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v1/video/source") && "123".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"123\"}},\"streamQuality\":{\"defaultQualityForce\":\"2\"},"
                            + "\"videoSources\":[{\"definition\":\"2\",\"standardName\":\"576P\","
                            + "\"url\":\"https://pcvideo.glb.cyvenor.com/v1/video/url?def=2\"}]}");
                }
                if (path.equals("/v1/video/url")) {
                    return Backend.ok("{\"status\":\"ok\",\"info\":\"" + media.url("/def2.m3u8") + "\"}");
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

    private static View find(View root, Class<?> wanted) {
        if (wanted.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The device turns to the given orientation: only orientation and size change (an earlier
     * test's page may leave another locale in the host's configuration).
     */
    private static void turn(ActivityController<MGVideoPlayActivity> controller, int orientation) {
        Configuration now = controller.get().getResources().getConfiguration();
        Configuration turned = new Configuration(now);
        turned.orientation = orientation;
        turned.screenWidthDp = now.screenHeightDp;
        turned.screenHeightDp = now.screenWidthDp;
        controller.configurationChange(turned, controller.get().getResources().getDisplayMetrics(),
                ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the page through the router and waits until it plays. */
    private static ActivityController<MGVideoPlayActivity> open() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
        await(() -> page.playerViewModel.getVideoPlayer() != null);
        VideoPlayerView player = page.playerViewModel.getVideoPlayer();
        giveSurface(player);
        await(player::isPlaying);
        return controller;
    }

    @Test
    public void theControlLayersBackLeavesFullScreenThenClosesThePage() throws Exception {
        ActivityController<MGVideoPlayActivity> controller = open();
        MGVideoPlayActivity page = controller.get();

        // Full screen as the portrait bar's button and the device's turn give it.
        View decor = page.getWindow().getDecorView();
        NBPortraitBottomControlPanel bottomBar = (NBPortraitBottomControlPanel) find(decor, NBPortraitBottomControlPanel.class);
        // The buttons take one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bottomBar.getBinding().llBtnLeft.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        turn(controller, Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(ScreenState.FULL_STATE, page.playerStore.getScreenState());

        // The control layer's back asks for portrait; once the device turns the player is half.
        View back = ((View) find(decor, NBLandTopControlPanel.class).getParent()).findViewById(R.id.back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(back.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(page.isFinishing());
        turn(controller, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(ScreenState.HALF_STATE, page.playerStore.getScreenState());
        assertFalse(VideoOrientationContainer.isLandscapeStatus());
        assertFalse(page.isFinishing());

        // In half screen the same back closes the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(back.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theBackKeyInFullScreenReturnsToHalfScreen() throws Exception {
        ActivityController<MGVideoPlayActivity> controller = open();
        MGVideoPlayActivity page = controller.get();
        NBPortraitBottomControlPanel bottomBar = (NBPortraitBottomControlPanel) find(page.getWindow().getDecorView(),
                NBPortraitBottomControlPanel.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bottomBar.getBinding().llBtnLeft.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        turn(controller, Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(ScreenState.FULL_STATE, page.playerStore.getScreenState());

        // The phone's back key reaches the control layer's back: the page stays, half once portrait.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        turn(controller, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(ScreenState.HALF_STATE, page.playerStore.getScreenState());
        assertFalse(page.isFinishing());

        // In half screen the back key closes the page.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAdLayersVipJumpOpensThePayPage() throws Exception {
        ActivityController<MGVideoPlayActivity> controller = open();
        MGVideoPlayActivity page = controller.get();
        // The ad layer's VIP jump (showVipPay) as it posts it to the page's activity.
        PlayInfoEntity info = new PlayInfoEntity();
        info.setLevel("1");
        info.setVid("123");
        page.pageMessenger.post(BeaconMessage.obtain(PlayerMessageKeys.class, "msg_go_vip_pay")
                .data(info).target("type_main_activity").build());
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(XWebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains("videoId=123"));
        controller.pause().stop().destroy();
    }
}
