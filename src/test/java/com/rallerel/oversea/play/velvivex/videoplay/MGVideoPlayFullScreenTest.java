package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBPortraitTopControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBLandTopControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBPortraitBottomControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;
import com.rallerel.oversea.play.velvivex.module.subtitle.NBSubtitleView;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;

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

import app.route2.RouteConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * Full screen on the new VOD page opened through the router: the portrait bar's full-screen button
 * asks the device for landscape, and when the device turns the player fills the screen with its
 * land panels; there the land top bar's caption entry opens the float layer's subtitle list, whose
 * pick puts that subtitle's cue on, and its cast entry opens the float layer's device list.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlayFullScreenTest {

    private static MockWebServer backend;
    private static MockWebServer media;

    @BeforeClass
    public static void serve() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith(".srt")) {
                    return new MockResponse().setBody("1\n00:00:00,000 --> 00:00:20,000\n"
                            + (path.equals("/es.srt") ? "Hola" : "Hello") + "\n");
                }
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
                String videoId = request.getRequestUrl().queryParameter("videoId");
                if (path.equals("/v1/video/source") && "123".equals(videoId)) {
                    // The subtitle files are asked on the video source's domain.
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"123\"}},\"streamQuality\":{\"defaultQualityForce\":\"2\"},"
                            + "\"videoSources\":[{\"definition\":\"2\",\"standardName\":\"576P\","
                            + "\"url\":\"https://pcvideo.glb.cyvenor.com/v1/video/url?def=2\"}]}");
                }
                if (path.equals("/v1/video/url")) {
                    return Backend.ok("{\"status\":\"ok\",\"info\":\"" + media.url("/def2.m3u8") + "\"}");
                }
                if (path.equals("/video/title") && "123".equals(videoId)) {
                    return Backend.ok("{\"title\":[{\"name\":\"English\",\"language\":1,\"url\":\"/sub/en\"},"
                            + "{\"name\":\"Espanol\",\"language\":10,\"url\":\"/sub/es\"}]}");
                }
                if (path.startsWith("/sub/")) {
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\""
                            + media.url(path.substring(4) + ".srt") + "\"}");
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

    private static View find(View root, java.util.function.Predicate<View> wanted) {
        if (wanted.test(root)) {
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

    private static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    @Test
    public void theFullScreenButtonTurnsThePageAndItsLandEntriesOpenTheirFloats() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The host creates no bound service of its own: the app's UPnP service is handed to the
        // cast manager's bindService, as on a device.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                Robolectric.setupService(ClingUpnpService.class).onBind(new Intent()));
        Router.init(app, false);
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
        await(() -> text(player, "Hello") != null);

        // The portrait bar's full-screen button asks the device for landscape.
        View decor = page.getWindow().getDecorView();
        NBPortraitBottomControlPanel bottomBar = (NBPortraitBottomControlPanel) find(decor, v -> v instanceof NBPortraitBottomControlPanel);
        // The buttons take one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bottomBar.getBinding().llBtnLeft.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // The device turns: the player fills the screen and shows its land panels.
        Configuration land = new Configuration(page.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        land.screenWidthDp = page.getResources().getConfiguration().screenHeightDp;
        land.screenHeightDp = page.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(land);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ScreenState.FULL_STATE, page.playerStore.getScreenState());
        assertTrue(VideoOrientationContainer.isLandscapeStatus());
        NBLandTopControlPanel topBar = (NBLandTopControlPanel) find(decor, v -> v instanceof NBLandTopControlPanel);
        assertFalse(find(decor, v -> v instanceof NBPortraitTopControlPanel).isShown());
        // A tap on the player shows the land panels.
        View container = find(decor, v -> v instanceof VideoOrientationContainer);
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(topBar.isShown());

        // The land caption entry opens the float layer's subtitle list; a pick puts its cue on.
        assertTrue(topBar.getBinding().caption.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        View list = find(decor, v -> v instanceof RecyclerView && isInside(v, NBSubtitleView.class));
        assertNotNull(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1080);
        View espanol = text(list, "Espanol");
        while (!espanol.hasOnClickListeners()) {
            espanol = (View) espanol.getParent();
        }
        assertTrue(espanol.performClick());
        await(() -> text(player, "Hola") != null);

        // The land cast entry opens the float layer's device list (NBDlnaViewImpl).
        assertTrue(topBar.getBinding().dlna.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        View devices = decor.findViewById(R.id.dlna_container_root);
        assertTrue(devices != null && devices.isShown() && ((ViewGroup) devices).getChildCount() > 0);
        controller.pause().stop().destroy();
        DLNAManager.getInstance().destroy();
    }

    private static boolean isInside(View view, Class<?> parent) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (parent.isInstance(p)) {
                return true;
            }
        }
        return false;
    }
}
