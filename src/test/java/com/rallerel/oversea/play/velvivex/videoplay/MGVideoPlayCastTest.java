package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.TvRenderer;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBPortraitTopControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBTopControlDataSource;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;
import com.rallerel.oversea.play.velvivex.module.player.layer.dlna.NBDlnaFragment;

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
import java.util.function.Predicate;

import app.route2.RouteConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;

/**
 * Casting from the new VOD page opened through the router: the top bar's cast entry opens the
 * device panel, which finds the TV on this machine (a UPnP renderer); choosing it shows the cast
 * control layer and hands the TV the address of the video's served cast source.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlayCastTest {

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
                String def = request.getRequestUrl().queryParameter("def");
                if (path.equals("/v1/video/source") && "123".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    // The auth answer's cast sources (shadowSources.ts) beside its play sources.
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"123\"}},\"streamQuality\":{\"defaultQualityForce\":\"2\"},"
                            + "\"videoSources\":[{\"definition\":\"2\",\"standardName\":\"576P\","
                            + "\"url\":\"https://stream.video-source.example/v1/video/url?def=2\"}],"
                            + "\"shadowSources\":{\"ts\":[{\"definition\":2,\"url\":\"https://stream.video-source.example/v1/video/cast?def=2\"}]}}");
                }
                if (path.equals("/v1/video/url")) {
                    return Backend.ok("{\"status\":\"ok\",\"info\":\"" + media.url("/def" + def + ".m3u8") + "\"}");
                }
                if (path.equals("/v1/video/cast")) {
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\"" + media.url("/cast" + def + ".mp4") + "\"}");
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

    /** Bounded and generous: the UPnP stacks answer on their own threads, slowly under load. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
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

    private static View find(View root, Predicate<View> wanted) {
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

    @Test
    public void theCastEntryFindsTheTvAndChoosingItHandsItTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The host creates no bound service of its own: the app's UPnP service is handed to the
        // cast manager's bindService, as on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                Robolectric.setupService(ClingUpnpService.class).onBind(new Intent()));
        TvRenderer tv = new TvRenderer("Living room TV");
        try {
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
            await(player::isPlaying);

            // The portrait top bar's cast entry opens the device panel, which finds the TV.
            View topBar = find(page.getWindow().getDecorView(), v -> v instanceof NBPortraitTopControlPanel);
            // The entry takes one tap per half second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View entry = topBar.findViewById(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA.getId());
            assertTrue(entry.performClick());
            shadowOf(Looper.getMainLooper()).idle();
            Fragment sheet = page.getSupportFragmentManager().findFragmentByTag(NBDlnaFragment.TAG);
            assertNotNull(sheet);
            RecyclerView list = sheet.getView().findViewById(R.id.rvDlnaDevice);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1080, 600);
            View row = list.getChildAt(0);
            assertEquals("Living room TV", ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());

            // Choosing it shows the cast control over the player and casts the video's cast source.
            assertTrue(row.findViewById(R.id.llItem).performClick());
            await(() -> tv.transport.uri != null);
            assertTrue(tv.transport.uri, tv.transport.uri.endsWith("/cast2.mp4"));
            View control = find(page.getWindow().getDecorView(), v -> v instanceof DlnaPanel);
            assertTrue(control != null && control.isShown());
            controller.pause().stop().destroy();
        } finally {
            DLNAManager.getInstance().destroy();
            tv.shutdown();
        }
    }
}
